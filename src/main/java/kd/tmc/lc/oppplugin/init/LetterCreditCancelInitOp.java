/*
 * Supplies TmcOperationServicePlugIn with the two objects it runs for this operation: a new
 * LetterCreditCancelInitService as the business service and a new LetterCreditCancelInitValidator
 * as the validator. Both are built afresh on every call.
 */
package kd.tmc.lc.oppplugin.init;

import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.lc.business.opservice.init.LetterCreditCancelInitService;
import kd.tmc.lc.business.validate.init.LetterCreditCancelInitValidator;

public class LetterCreditCancelInitOp extends TmcOperationServicePlugIn {

    @Override
    public ITmcBizOppService getBizOppService() {
        return new LetterCreditCancelInitService();
    }

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new LetterCreditCancelInitValidator();
    }

}
