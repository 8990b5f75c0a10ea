/*
 * Runs an import of initial letters of credit and each initialization operation against the
 * in-memory store, printing after each step the errors, the bill number, the status and the number
 * of surety entries. main first saves an org, an audited surety bill and an audited guarantee
 * contract so that the good row's references can be found. It then imports one good row and one
 * row with a negative amount. Next it runs save, finish and cancel on one letter of credit, then
 * finish and cancel on one receipt bill. Each operation acts on the status the previous one left
 * on the same object, so the calls must stay in this order.
 */
package kd.tmc.lc.example;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.lc.oppplugin.init.LetterCreditCancelInitOp;
import kd.tmc.lc.oppplugin.init.LetterCreditFinishInitOp;
import kd.tmc.lc.oppplugin.init.LetterCreditInitImportPlugin;
import kd.tmc.lc.oppplugin.init.LetterCreditInitSaveOp;
import kd.tmc.lc.oppplugin.init.ReceiptBillCancelInitOp;
import kd.tmc.lc.oppplugin.init.ReceiptBillFinishInitOp;

/**
 * Example host: does the platform's part of an import and of each operation, printing the results.
 */
public class LetterCreditInitExample {

    public static void main(String[] args) {
        String audit = BillStatusEnum.AUDIT.getValue();
        DynamicObject org = bill("bos_org", "number", "ORG-01");
        SaveServiceHelper.save(new DynamicObject[] { org,
                bill("fbd_suretybill", "billno", "SB-01", "billstatus", audit, "org", org),
                bill("gm_guaranteecontract", "billno", "GC-01", "billstatus", audit, "guaranteedorg", org) });
        Map<String, Object> good = map("billno", "LC-01", "creditno", "CN-01", "amount", "1000", "isforward", false,
                "org", map("number", "ORG-01"),
                "entry_surety", Collections.singletonList(map("suretybill", map("number", "SB-01"))),
                "entry_gcontract", Collections.singletonList(map("gcontract", map("billno", "GC-01"))));
        List<String> refused = new LetterCreditInitImportPlugin().importData("lc_lettercredit_init",
                Arrays.asList(good, map("billno", "LC-02", "amount", "-5")));
        // get(0) is the first bill the import saved, which is LC-01 when the good row is accepted,
        // since the LC-02 row comes after it.
        print("import", refused, SaveServiceHelper.STORE.get("lc_lettercredit_init").get(0));

        // LC-03 is built by hand rather than imported, so it starts saved with no surety entries,
        // and its lines print 0 entries.
        DynamicObject[] letter = { bill("lc_lettercredit_init", "billno", "LC-03", "billstatus",
                BillStatusEnum.SAVE.getValue(), "amount", new BigDecimal("800")) };
        // Save passes LC-03 because its amount of 800 is not negative and it has no dates to
        // compare.
        print("save", new LetterCreditInitSaveOp().executeOperation(letter), letter[0]);
        // Finish needs the saved status, and cancel then needs the audited status finish sets;
        // swapping these two calls would make each one refuse the bill.
        print("finish", new LetterCreditFinishInitOp().executeOperation(letter), letter[0]);
        print("cancel", new LetterCreditCancelInitOp().executeOperation(letter), letter[0]);
        DynamicObject[] receipt = { bill("lc_receipt", "billno", "RB-01", "billstatus", BillStatusEnum.SAVE.getValue()) };
        print("receipt finish", new ReceiptBillFinishInitOp().executeOperation(receipt), receipt[0]);
        print("receipt cancel", new ReceiptBillCancelInitOp().executeOperation(receipt), receipt[0]);
    }

    private static void print(String operation, List<String> errors, DynamicObject bill) {
        // An entry that was never set reads as an empty collection here, so a bill without entries
        // prints 0 rather than failing.
        System.out.println(operation + ": errors " + errors + "; " + bill.getString("billno") + " status "
                + bill.getString("billstatus") + ", surety entries " + bill.getDynamicObjectCollection("entry_surety").size());
    }

    private static DynamicObject bill(String entity, Object... values) {
        DynamicObject bill = new DynamicObject(entity);
        // The fields are set in HashMap order, which is harmless because each name appears once.
        map(values).forEach(bill::set);
        return bill;
    }

    private static Map<String, Object> map(Object... values) {
        Map<String, Object> map = new HashMap<>();
        // The arguments are read as name/value pairs, values[i] a name and values[i + 1] its
        // value; an odd count throws ArrayIndexOutOfBoundsException, and a name that is not a
        // String throws ClassCastException.
        for (int i = 0; i < values.length; i += 2) {
            map.put((String) values[i], values[i + 1]);
        }
        return map;
    }
}
