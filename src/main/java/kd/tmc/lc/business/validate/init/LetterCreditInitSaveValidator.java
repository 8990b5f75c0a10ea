/*
 * Checks each bill's amount and then two dates against its valid date, adding one message for each
 * rule broken, so a single bill can collect up to three messages in that order. The operation then
 * leaves out every bill with at least one message.
 */
package kd.tmc.lc.business.validate.init;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * Applies the import's rules on the amount and the dates to a saved initial letter of credit; a
 * field with no value is not refused.
 */
public class LetterCreditInitSaveValidator extends AbstractTmcBizOppValidator {

    @Override
    public void validate(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            BigDecimal amount = bill.getBigDecimal("amount");
            // Zero passes; only a value strictly below zero, such as -1, is refused.
            if (amount != null && amount.compareTo(BigDecimal.ZERO) < 0) {
                addErrorMessage(bill, ResManager.loadKDString("金额不能为负数。", "LetterCreditInitSaveValidator_0",
                        "tmc-lc-business", new Object[0]));
            }
            Date validDate = bill.getDate("validdate");
            // Both date checks compare against the same valid date, and a missing date on either
            // side skips the check.
            if (isAfter(bill.getDate("dealbilltermend"), validDate)) {
                addErrorMessage(bill, ResManager.loadKDString("交单期限结束日期必须小于等于信用证有效期。",
                        "LetterCreditInitSaveValidator_1", "tmc-lc-business", new Object[0]));
            }
            if (isAfter(bill.getDate("lastdate"), validDate)) {
                addErrorMessage(bill, ResManager.loadKDString("最迟装期必须小于等于信用证有效期。",
                        "LetterCreditInitSaveValidator_2", "tmc-lc-business", new Object[0]));
            }
        }
    }

    /**
     * Returns true only when both dates exist and date is strictly later: 2027-07-01 against
     * 2027-06-30 gives true, while the same instant gives false. compareTo works on milliseconds,
     * so a later time on the same day also counts as after.
     */
    private static boolean isAfter(Date date, Date validDate) {
        return date != null && validDate != null && date.compareTo(validDate) > 0;
    }
}
