package kd.tmc.lc.business.opservice.init;

/**
 * Finishes a receipt bill's initialization as the letter of credit's does.
 */
public class ReceiptBillFinishInitService extends LetterCreditFinishInitService {
}
