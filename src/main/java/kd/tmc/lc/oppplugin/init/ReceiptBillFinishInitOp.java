/*
 * Supplies TmcOperationServicePlugIn with the two objects it runs for this operation: a new
 * ReceiptBillFinishInitService as the business service and a new ReceiptBillFinishInitValidator as
 * the validator. Both are built afresh on every call.
 */
package kd.tmc.lc.oppplugin.init;

import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.lc.business.opservice.init.ReceiptBillFinishInitService;
import kd.tmc.lc.business.validate.init.ReceiptBillFinishInitValidator;

public class ReceiptBillFinishInitOp extends TmcOperationServicePlugIn {

    @Override
    public ITmcBizOppService getBizOppService() {
        return new ReceiptBillFinishInitService();
    }

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new ReceiptBillFinishInitValidator();
    }
}
