/*
 * Adds an error for each bill not in saved status, so once a bill is audited a second finish is
 * refused and leaves the bill unchanged.
 */
package kd.tmc.lc.business.validate.init;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.common.enums.BillStatusEnum;

/**
 * Only a saved bill can finish its initialization.
 */
public class LetterCreditFinishInitValidator extends AbstractTmcBizOppValidator {

    @Override
    public void validate(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            // Because equals is called on the constant, a null status counts as not saved and is
            // refused.
            if (!BillStatusEnum.SAVE.getValue().equals(bill.getString("billstatus"))) {
                addErrorMessage(bill, ResManager.loadKDString("单据已完成初始化。", "LetterCreditFinishInitValidator_0",
                        "tmc-lc-business", new Object[0]));
            }
        }
    }
}
