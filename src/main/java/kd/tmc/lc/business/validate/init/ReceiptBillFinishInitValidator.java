package kd.tmc.lc.business.validate.init;

/**
 * A receipt bill finishes its initialization under the letter of credit's rule.
 */
public class ReceiptBillFinishInitValidator extends LetterCreditFinishInitValidator {
}
