/*
 * Runs the save, finish and cancel operations on bills built in memory. Each test checks the
 * messages returned, the status left on the bill and which bills got saved. The static store is
 * emptied before every test.
 */
package kd.tmc.lc.oppplugin.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;

public class InitOperationTest {

    private static final String SAVE = BillStatusEnum.SAVE.getValue();
    private static final String AUDIT = BillStatusEnum.AUDIT.getValue();

    @Before
    public void clearStore() {
        // Without this, objects saved by an earlier test would stay in the shared static store.
        SaveServiceHelper.STORE.clear();
    }

    @Test
    public void saveKeepsTheGoodBillAndRefusesTheBadOne() {
        DynamicObject good = bill("lc_lettercredit_init", SAVE);
        good.set("amount", BigDecimal.ONE);
        // good has a last date but no valid date, so the date rule is skipped and it passes.
        good.set("lastdate", Date.valueOf("2027-07-01"));
        DynamicObject bad = bill("lc_lettercredit_init", SAVE);
        bad.set("amount", new BigDecimal("-1"));
        bad.set("validdate", Date.valueOf("2027-06-30"));
        bad.set("lastdate", Date.valueOf("2027-07-01"));
        bad.set("dealbilltermend", Date.valueOf("2027-07-01"));
        // The messages follow the order in which the validator adds them for bad: amount, then the
        // end date, then the last date; good adds none.
        assertEquals(Arrays.asList("金额不能为负数。", "交单期限结束日期必须小于等于信用证有效期。", "最迟装期必须小于等于信用证有效期。"),
                new LetterCreditInitSaveOp().executeOperation(new DynamicObject[] { good, bad }));
        // Only a bill that passes is saved and gets an id, while the refused bill's id stays null.
        assertNotNull(good.getPkValue());
        assertNull(bad.getPkValue());
    }

    @Test
    public void finishAndCancelMoveALetterOfCreditBetweenSaveAndAudit() {
        DynamicObject[] bills = { bill("lc_lettercredit_init", SAVE) };
        assertEquals(Collections.emptyList(), new LetterCreditFinishInitOp().executeOperation(bills));
        assertEquals(AUDIT, bills[0].getString("billstatus"));
        // The second finish is refused and the bill stays audited, so the cancel below starts from
        // audit.
        assertEquals(Collections.singletonList("单据已完成初始化。"), new LetterCreditFinishInitOp().executeOperation(bills));
        assertEquals(Collections.emptyList(), new LetterCreditCancelInitOp().executeOperation(bills));
        assertEquals(SAVE, bills[0].getString("billstatus"));
        // After a successful cancel the bill is saved, so a second cancel is refused with the
        // opposite message.
        assertEquals(Collections.singletonList("单据未完成初始化。"), new LetterCreditCancelInitOp().executeOperation(bills));
    }

    @Test
    public void finishAndCancelMoveAReceiptBillBetweenSaveAndAudit() {
        DynamicObject[] bills = { bill("lc_receipt", SAVE) };
        // The receipt operations are checked only by the status they leave, not by their messages.
        new ReceiptBillFinishInitOp().executeOperation(bills);
        assertEquals(AUDIT, bills[0].getString("billstatus"));
        new ReceiptBillCancelInitOp().executeOperation(bills);
        assertEquals(SAVE, bills[0].getString("billstatus"));
    }

    private static DynamicObject bill(String entity, String status) {
        DynamicObject bill = new DynamicObject(entity);
        bill.set("billstatus", status);
        return bill;
    }
}
