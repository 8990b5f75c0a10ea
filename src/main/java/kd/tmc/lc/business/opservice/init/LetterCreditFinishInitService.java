/*
 * Marks every bill it is given as audited without checking its current status, so only the
 * validator that runs before it in the operation enforces the saved status.
 */
package kd.tmc.lc.business.opservice.init;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.common.enums.BillStatusEnum;

/**
 * Finishes initialization: each bill goes from saved to audited.
 */
public class LetterCreditFinishInitService implements ITmcBizOppService {

    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("billstatus", BillStatusEnum.AUDIT.getValue());
        }
    }
}
