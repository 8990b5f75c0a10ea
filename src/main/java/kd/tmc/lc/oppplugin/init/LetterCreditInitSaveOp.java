/*
 * Supplies only a new LetterCreditInitSaveValidator to TmcOperationServicePlugIn. The business
 * service is left to whatever the parent class provides by default.
 */
package kd.tmc.lc.oppplugin.init;

import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;
import kd.tmc.lc.business.validate.init.LetterCreditInitSaveValidator;

public class LetterCreditInitSaveOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new LetterCreditInitSaveValidator();
    }

}
