package kd.tmc.lc.business.validate.init;

/**
 * A receipt bill cancels its initialization under the letter of credit's rule.
 */
public class ReceiptBillCancelInitValidator extends LetterCreditCancelInitValidator {
}
