/*
 * Supplies TmcOperationServicePlugIn with the two objects it runs for this operation: a new
 * LetterCreditFinishInitService as the business service and a new LetterCreditFinishInitValidator
 * as the validator. Both are built afresh on every call.
 */
package kd.tmc.lc.oppplugin.init;

import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.lc.business.opservice.init.LetterCreditFinishInitService;
import kd.tmc.lc.business.validate.init.LetterCreditFinishInitValidator;

public class LetterCreditFinishInitOp extends TmcOperationServicePlugIn {

    @Override
    public ITmcBizOppService getBizOppService() {
        return new LetterCreditFinishInitService();
    }

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new LetterCreditFinishInitValidator();
    }

}
