package kd.tmc.lc.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class LetterCreditHelper {

    /**
     * True when a saved bill of the entity has the bill number and the credit number; a null key
     * is not compared.
     */
    public static boolean checkIsExist(String entity, String billNo, String creditNo) {
        // With both keys null no filter narrows the query, so the result is true as soon as the
        // entity has any saved bill.
        List<QFilter> filters = new ArrayList<>();
        if (billNo != null) {
            filters.add(new QFilter("billno", "=", billNo));
        }
        if (creditNo != null) {
            filters.add(new QFilter("creditno", "=", creditNo));
        }
        // Only id is selected, because the row is used just to show that a match exists.
        return QueryServiceHelper.queryOne(entity, "id", filters.toArray(new QFilter[0])) != null;
    }
}
