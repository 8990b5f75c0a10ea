package kd.tmc.lc.business.opservice.init;

/**
 * Cancels a receipt bill's initialization as the letter of credit's does.
 */
public class ReceiptBillCancelInitService extends LetterCreditCancelInitService {
}
