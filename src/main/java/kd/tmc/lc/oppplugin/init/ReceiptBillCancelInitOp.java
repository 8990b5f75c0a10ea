/*
 * Supplies TmcOperationServicePlugIn with the two objects it runs for this operation: a new
 * ReceiptBillCancelInitService as the business service and a new ReceiptBillCancelInitValidator as
 * the validator. Both are built afresh on every call.
 */
package kd.tmc.lc.oppplugin.init;

import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.lc.business.opservice.init.ReceiptBillCancelInitService;
import kd.tmc.lc.business.validate.init.ReceiptBillCancelInitValidator;

public class ReceiptBillCancelInitOp extends TmcOperationServicePlugIn {

    @Override
    public ITmcBizOppService getBizOppService() {
        return new ReceiptBillCancelInitService();
    }

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new ReceiptBillCancelInitValidator();
    }

}
