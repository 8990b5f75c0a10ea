/*
 * Imports rows as initial letters of credit through the plug-in, checking both what is stored and
 * what is refused. Before each test the store is emptied and filled with two orgs, three audited
 * surety bills and two guarantee contracts, so rows can point at good references and bad ones.
 * Each row is built from valid defaults that a test overrides one field at a time.
 */
package kd.tmc.lc.oppplugin.init;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.lc.common.enums.ArrivalWayEnum;
import kd.tmc.lc.common.enums.LetterCreditStatusEnum;

public class LetterCreditInitImportPluginTest {

    private static final String ENTITY = "lc_lettercredit_init";
    private static final String AUDIT = BillStatusEnum.AUDIT.getValue();

    @Before
    public void saveOrgsSuretyBillsAndContracts() {
        // The store is static, so clearing it first keeps bills saved by one test out of the next.
        SaveServiceHelper.STORE.clear();
        DynamicObject org = save("bos_org", "number", "ORG-1");
        DynamicObject otherOrg = save("bos_org", "number", "ORG-2");
        save("fbd_suretybill", "billno", "SB-1", "billstatus", AUDIT, "org", org);
        save("fbd_suretybill", "billno", "SB-2", "billstatus", AUDIT, "org", org);
        // SB-X belongs to ORG-2 while every row is issued for ORG-1, which is the case the surety
        // rule refuses.
        save("fbd_suretybill", "billno", "SB-X", "billstatus", AUDIT, "org", otherOrg);
        save("gm_guaranteecontract", "billno", "GC-1", "billstatus", AUDIT, "guaranteedorg", org);
        // GC-S is only saved, not audited, so a row naming it breaks the contract status rule.
        save("gm_guaranteecontract", "billno", "GC-S", "billstatus", BillStatusEnum.SAVE.getValue(),
                "guaranteedorg", org);
    }

    @Test
    public void importSavesEachBillWithOnlyItsOwnSuretyBill() {
        LetterCreditInitImportPlugin plugin = new LetterCreditInitImportPlugin();
        // Refused after SB-2 was accepted: the retry below must not carry SB-2 twice.
        plugin.importData(ENTITY, Collections.singletonList(row("LC-2", "entry_surety",
                Arrays.asList(surety("SB-2").get(0), surety("SB-X").get(0)))));
        // Both rows go through one call, so each stored bill's entries must come from its own row
        // alone.
        List<String> refused = plugin.importData(ENTITY, Arrays.asList(
                row("LC-1", "entry_surety", surety("SB-1"), "entry_gcontract", contract("GC-1")),
                row("LC-2", "entry_surety", surety("SB-2"))));
        // The empty list shows LC-2 was accepted this time, so its earlier refused row left its
        // bill number free.
        assertEquals(Collections.emptyList(), refused);
        for (String number : new String[] { "1", "2" }) {
            // loadSingle returns the stored object itself, so the entries read here are exactly
            // the ones the import saved.
            DynamicObject bill = TmcDataServiceHelper.loadSingle(ENTITY,
                    new QFilter("billno", "=", "LC-" + number).toArray());
            assertEquals(BillStatusEnum.SAVE.getValue(), bill.getString("billstatus"));
            // The rows give neither status, so both values must have been set by the plug-in
            // during the import.
            assertEquals(LetterCreditStatusEnum.DONE_REGISTER.getValue(), bill.getString("creditstatus"));
            DynamicObjectCollection entries = bill.getDynamicObjectCollection("entry_surety");
            // Exactly one entry: neither a second copy of SB-2 nor SB-X from the refused row.
            assertEquals(1, entries.size());
            // The row named its surety bill by number, but this reads billno through the
            // reference, so the import must have replaced the row's map with the stored surety
            // bill.
            assertEquals("SB-" + number, entries.get(0).getString("suretybill.billno"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void importRefusesEachRowThatBreaksARule() {
        LetterCreditInitImportPlugin plugin = new LetterCreditInitImportPlugin();
        // LC-1 is imported first so that the duplicate case below finds its bill number already
        // taken.
        plugin.importData(ENTITY, Collections.singletonList(row("LC-1")));
        // Each case breaks one rule of an otherwise valid row. For example, R4's last date of
        // 2027-07-01 is one day after the default valid date of 2027-06-30, and R3 turns on
        // forward without giving forward days.
        Object[][] cases = {
            { row("R1", "amount", "-1"), "金额不能为负数。" },
            { row("R2", "amountscalelow", "100"), "下限必须在【0，100)。" },
            { row("R3", "isforward", true), "是否远期开启，远期天数不能为空。" },
            { row("R4", "lastdate", "2027-07-01"), "最迟装期必须小于等于信用证有效期。" },
            { row("R5", "isforward", true, "forwarddays", "30", "arrivalentry",
                    Collections.singletonList(map("a_arrivalway", ArrivalWayEnum.PAYMENT.getValue()))),
                    "是否远期开启，只能选择承兑或者拒付。" },
            { row("LC-1"), "单据编号已经存在。" },
            { row("R7", "entry_gcontract", contract("GC-S")), "担保合同单据状态不为已审核" },
            { row("R8", "entry_surety", surety("SB-X")), "保证金被担保人不等于开证人" },
        };
        for (Object[] refusal : cases) {
            Map<String, Object> row = (Map<String, Object>) refusal[0];
            // Each row is imported alone, so exactly one message comes back, prefixed with the
            // row's bill number and ": " by the import host.
            assertEquals(Collections.singletonList(row.get("billno") + ": " + refusal[1]),
                    plugin.importData(ENTITY, Collections.singletonList(row)));
        }
    }

    private static DynamicObject save(String entity, Object... values) {
        DynamicObject object = new DynamicObject(entity);
        // The fields are set in HashMap order, which does not matter because each name is set
        // once.
        map(values).forEach(object::set);
        SaveServiceHelper.save(new DynamicObject[] { object });
        return object;
    }

    private static Map<String, Object> row(String billNo, Object... values) {
        // Defaults: an amount of 100, not forward, valid until 2027-06-30, org ORG-1. The credit
        // number is derived from the bill number, so rows with different bill numbers never share
        // one.
        Map<String, Object> row = map("billno", billNo, "creditno", "CN-" + billNo, "amount", "100",
                "isforward", false, "validdate", "2027-06-30", "org", map("number", "ORG-1"));
        // putAll lets an override replace the default of the same name, such as "-1" in place of
        // the amount "100".
        row.putAll(map(values));
        return row;
    }

    private static List<Map<String, Object>> surety(String billNo) {
        // A surety entry names its bill by number, while a contract entry below uses billno.
        return Collections.singletonList(map("suretybill", map("number", billNo)));
    }

    private static List<Map<String, Object>> contract(String billNo) {
        return Collections.singletonList(map("gcontract", map("billno", billNo)));
    }

    private static Map<String, Object> map(Object... values) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read as name/value pairs, so an odd count fails with
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < values.length; i += 2) {
            map.put((String) values[i], values[i + 1]);
        }
        return map;
    }
}
