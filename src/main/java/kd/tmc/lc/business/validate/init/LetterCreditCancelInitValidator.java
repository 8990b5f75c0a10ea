/*
 * Adds an error for each bill whose status is not audited, so cancelling initialization reaches
 * only bills whose initialization is finished, and a second cancel on a saved bill is refused.
 */
package kd.tmc.lc.business.validate.init;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.common.enums.BillStatusEnum;

/**
 * Only a bill whose initialization is finished (audited) can cancel it.
 */
public class LetterCreditCancelInitValidator extends AbstractTmcBizOppValidator {

    @Override
    public void validate(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            // equals is called on the enum value, so a bill with no status is refused instead of
            // throwing.
            if (!BillStatusEnum.AUDIT.getValue().equals(bill.getString("billstatus"))) {
                addErrorMessage(bill, ResManager.loadKDString("单据未完成初始化。", "LetterCreditCancelInitValidator_0",
                        "tmc-lc-business", new Object[0]));
            }
        }
    }
}
