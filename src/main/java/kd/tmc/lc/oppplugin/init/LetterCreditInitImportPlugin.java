/*
 * Checks each imported opening letter-of-credit row, then completes the bills the import created.
 * validate runs once per row and refuses duplicates, out-of-range amounts and dates, and arrival
 * entries that do not fit the forward flag. It also refuses guarantee contracts or surety bills
 * that are missing, unaudited or tied to another organisation. Accepted surety bills are kept in
 * suretyBills and their raw rows are dropped. afterImportData then loads the saved bills, sets
 * their status, rebuilds surety entries from suretyBills by bill number and saves the bills again,
 * so it relies on validate having run for the same bill numbers.
 */
package kd.tmc.lc.oppplugin.init;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillSourceEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.opplugin.sysimport.AbstractTmcImportPlugin;
import kd.tmc.lc.common.enums.ArrivalWayEnum;
import kd.tmc.lc.common.enums.LetterCreditStatusEnum;
import kd.tmc.lc.common.helper.LetterCreditHelper;

/**
 * <p>开立期初导入插件</p>
 */
public class LetterCreditInitImportPlugin extends AbstractTmcImportPlugin {

	/**
	 * Holds the surety bills accepted by validate for each row, by the row's bill number, so
	 * afterImportData attaches to each imported bill only those of its own row.
	 */
	private Map<String, List<DynamicObject>> suretyBills = new HashMap<>();

	/**
	 * Throws KDBizException with a localised message at the first rule a row breaks. Later checks,
	 * and the surety bookkeeping at the end, are reached only by rows that pass every check before
	 * them.
	 */
	@Override
	public void validate(Map<String, Object> data) {
		// Bill number and credit number are checked separately, each call passing null for the
		// other key, so a row that clashes on either one with an existing lc_lettercredit_init
		// record is refused.
		boolean exists = LetterCreditHelper.checkIsExist("lc_lettercredit_init", String.valueOf(data.get("billno")), null);
		if (exists) {
			throw new KDBizException(ResManager.loadKDString("单据编号已经存在。", "LetterCreditInitImportPlugin_0",
					"tmc-lc-opplugin", new Object[0]));
		}
		exists = LetterCreditHelper.checkIsExist("lc_lettercredit_init", null,
				String.valueOf(data.get("creditno")));
		if (exists) {
			throw new KDBizException(ResManager.loadKDString("信用证号已经存在。", "LetterCreditInitImportPlugin_1",
					"tmc-lc-opplugin", new Object[0]));
		}

		// 金额
		BigDecimal amount = new BigDecimal((String) data.get("amount"));
		// The amount arrives as text and must parse as a number; zero passes, and only values
		// below zero are refused.
		if (amount.compareTo(BigDecimal.ZERO) < 0) {
			throw new KDBizException(
					ResManager.loadKDString("金额不能为负数。", "LetterCreditInitImportPlugin_2",
							"tmc-lc-opplugin", new Object[0]));
		}
		// 溢短装比例
		if(EmptyUtil.isNoEmpty(data.get("amountscalelow"))) {
			// An empty lower scale skips this check. Otherwise the value must lie in [0, 100), so
			// 0 and 99.99 pass while 100 is refused.
			BigDecimal amountScaleLow = new BigDecimal((String) data.get("amountscalelow"));
			if (amountScaleLow.compareTo(BigDecimal.ZERO) < 0 || amountScaleLow.compareTo(new BigDecimal("100")) >= 0) {
				throw new KDBizException(
						ResManager.loadKDString("下限必须在【0，100)。", "LetterCreditInitImportPlugin_3",
								"tmc-lc-opplugin", new Object[0]));
			}
		}
		if(EmptyUtil.isNoEmpty(data.get("amountscaleupper"))) {
			// The upper scale has no ceiling, so any non-negative value, such as 150, passes.
			BigDecimal amountScaleUpper = new BigDecimal((String) data.get("amountscaleupper"));
			if (amountScaleUpper.compareTo(BigDecimal.ZERO) < 0) {
				throw new KDBizException(
						ResManager.loadKDString("上限必须在【0，无穷大】。", "LetterCreditInitImportPlugin_4",
								"tmc-lc-opplugin", new Object[0]));
			}
		}

		// isforward is unboxed directly, so the row must carry a Boolean here. Its value decides
		// both the forward-days rules and which arrival ways are allowed below.
		boolean isForward = (Boolean) data.get("isforward");
		// The emptiness check comes first, so parseInt below only sees a present value when the
		// row is forward; for non-forward rows forwarddays is never read.
		if (isForward && EmptyUtil.isEmpty(data.get("forwarddays"))) {
			throw new KDBizException(
					ResManager.loadKDString("是否远期开启，远期天数不能为空。", "LetterCreditInitImportPlugin_5",
							"tmc-lc-opplugin", new Object[0]));
		}
		if (isForward && Integer.parseInt((String) data.get("forwarddays")) < 0) {
			throw new KDBizException(ResManager.loadKDString("远期天数不能为负数。", "LetterCreditInitImportPlugin_6",
					"tmc-lc-opplugin", new Object[0]));
		}
		// 交单期限结束日期必须小于等于有效期
		Date dealTermEnd = DateUtils.stringToDate(String.valueOf(data.get("dealbilltermend")), "yyyy-MM-dd");
		// Dates are parsed as yyyy-MM-dd. Each comparison against validDate runs only when both
		// dates are non-empty, and a date equal to the valid date passes.
		Date validDate = DateUtils.stringToDate(String.valueOf(data.get("validdate")), "yyyy-MM-dd");
		if (EmptyUtil.isNoEmpty(dealTermEnd) && EmptyUtil.isNoEmpty(validDate)
				&& dealTermEnd.compareTo(validDate) > 0) {
			throw new KDBizException(
					ResManager.loadKDString("交单期限结束日期必须小于等于信用证有效期。", "LetterCreditInitImportPlugin_7",
							"tmc-lc-opplugin", new Object[0]));
		}
		// 最迟装期必须小于等于有效期
		Date lastDate = DateUtils.stringToDate(String.valueOf(data.get("lastdate")), "yyyy-MM-dd");
		if (EmptyUtil.isNoEmpty(lastDate) && EmptyUtil.isNoEmpty(validDate) && lastDate.compareTo(validDate) > 0) {
			throw new KDBizException(
					ResManager.loadKDString("最迟装期必须小于等于信用证有效期。", "LetterCreditInitImportPlugin_8",
							"tmc-lc-opplugin", new Object[0]));
		}
		// 到单
		List<Map<String, Object>> arrivalEntry = (List<Map<String, Object>>) data.get("arrivalentry");
		// Each arrival row is checked against the header: its date may not fall after validDate,
		// its way must match the forward flag, and its amounts must be consistent.
		if (EmptyUtil.isNoEmpty(arrivalEntry)) {
			for (Map<String, Object> arrivalMap : arrivalEntry) {
				// 到单日期
				Date arrivalDate = DateUtils.stringToDate(String.valueOf(arrivalMap.get("a_arrivaldate")),
						"yyyy-MM-dd");
				if (EmptyUtil.isNoEmpty(arrivalDate) && EmptyUtil.isNoEmpty(validDate)
						&& arrivalDate.compareTo(validDate) > 0) {
					throw new KDBizException(ResManager.loadKDString("到单日期必须小于等于信用证有效期。",
							"LetterCreditInitImportPlugin_9", "tmc-lc-opplugin", new Object[0]));
				}
				// 付款方式
				String arrivalWay = (String) arrivalMap.get("a_arrivalway");

				// A forward credit may not use the PAYMENT way and a non-forward one may not use
				// ACCEPT. Any other way, including none, passes both checks.
				if (isForward && ArrivalWayEnum.PAYMENT.getValue().equals(arrivalWay)) {
					throw new KDBizException(ResManager.loadKDString("是否远期开启，只能选择承兑或者拒付。",
							"LetterCreditInitImportPlugin_10", "tmc-lc-opplugin", new Object[0]));
				}
				if (!isForward && ArrivalWayEnum.ACCEPT.getValue().equals(arrivalWay)) {
					throw new KDBizException(ResManager.loadKDString("是否远期开启，只能选择付款或者拒付。",
							"LetterCreditInitImportPlugin_11", "tmc-lc-opplugin", new Object[0]));
				}
				// 到单金额
				BigDecimal arrivalAmount = new BigDecimal((String) arrivalMap.get("a_arrivalamount"));
				if (arrivalAmount.compareTo(BigDecimal.ZERO) <= 0) {
					throw new KDBizException(
							ResManager.loadKDString("到单金额必须大于0。", "LetterCreditInitImportPlugin_12",
									"tmc-lc-opplugin", new Object[0]));
				}
				// 已付金额
				BigDecimal doneAmount = new BigDecimal((String) arrivalMap.get("a_doneamount"));
				// The done amount must stay within [0, arrivalAmount]: with an arrival of 100, a
				// done amount of 100 passes and 100.01 is refused.
				if (doneAmount.compareTo(BigDecimal.ZERO) < 0 || doneAmount.compareTo(arrivalAmount) > 0) {
					throw new KDBizException(
							ResManager.loadKDString("已付金额必须大于等于0，小于等于到单金额。",
									"LetterCreditInitImportPlugin_13", "tmc-lc-opplugin", new Object[0]));
				}
			}
		}
		// 开证人确认
		Map<String, Object> orgMap = (Map<String, Object>) data.get("org");
		// The issuer's number is required here because the guarantee-contract and surety checks
		// below both compare against it.
		if (orgMap == null || orgMap.get("number") == null) {
			throw new KDBizException(ResManager.loadKDString("开证人不能为空。", "LetterCreditInitImportPlugin_14",
					"tmc-lc-opplugin", new Object[0]));
		}
		// 担保分录信息
		List<Map<String, Object>> gContractEntry = (List<Map<String, Object>>) data.get("entry_gcontract");
		if (EmptyUtil.isNoEmpty(gContractEntry)) {
			for (Map<String, Object> gContract : gContractEntry) {
				Map<String, Object> gContractMap = (Map<String, Object>) gContract.get("gcontract");
				// Guarantee rows without a contract are skipped rather than refused.
				if (gContractMap == null) {
					continue;
				}
				String gContractBillNo = (String) gContractMap.get("billno");
				QFilter gContractFilter = new QFilter("billno", "=", gContractBillNo);
				// The contract is found by bill number alone, and only its status and guaranteed
				// organisation are read.
				DynamicObject contractDo = QueryServiceHelper.queryOne("gm_guaranteecontract",
						"billstatus,guaranteedorg", gContractFilter.toArray());
				if (EmptyUtil.isEmpty(contractDo)) {
					throw new KDBizException(
							ResManager.loadKDString("担保分录信息-担保合同单据编号不存在",
									"LetterCreditInitImportPlugin_15", "tmc-lc-opplugin", new Object[0]));
				}
				// 担保分录信息-担保合同单据状态不为已审核
				if (!BillStatusEnum.AUDIT.getValue().equals(contractDo.getString("billstatus"))) {
					throw new KDBizException(
							ResManager.loadKDString("担保合同单据状态不为已审核", "LetterCreditInitImportPlugin_16",
									"tmc-lc-opplugin", new Object[0]));
				} else {
					// 担保分录信息-担保合同被担保人不等于开证人
					QFilter guaranteedOrgFilter = new QFilter("id", "=", contractDo.getLong("guaranteedorg"));
					DynamicObject guaranteedOrgDo = QueryServiceHelper.queryOne("bos_org", "number",
							guaranteedOrgFilter.toArray());
					// If the guaranteed organisation cannot be found, the row still passes; it is
					// refused only when an organisation is found with a different number.
					if (guaranteedOrgDo != null && !orgMap.get("number").equals(guaranteedOrgDo.get("number"))) {
						throw new KDBizException(
								ResManager.loadKDString("担保合同被担保人不等于开证人", "LetterCreditInitImportPlugin_17",
										"tmc-lc-opplugin", new Object[0]));
					}
				}
			}
		}
		// 保证金分录信息
		List<Map<String, Object>> suretyEntry = (List<Map<String, Object>>) data.get("entry_surety");
		// A row validated again starts without the bills kept when it was last refused.
		suretyBills.remove(String.valueOf(data.get("billno")));
		if (EmptyUtil.isNoEmpty(suretyEntry)) {
			for (Map<String, Object> surety : suretyEntry) {
				Map<String, Object> suretyMap = (Map<String, Object>) surety.get("suretybill");
				if (suretyMap == null) {
					continue;
				}
				String suretyBillNo = (String) suretyMap.get("number");
				QFilter suretyFilter = new QFilter("billno", "=", suretyBillNo);
				// Unlike the contract, the surety bill is loaded in full, because afterImportData
				// copies many of its fields into the new entry.
				DynamicObject suretyDo = TmcDataServiceHelper.loadSingle("fbd_suretybill", suretyFilter.toArray());
				if (EmptyUtil.isEmpty(suretyDo)) {
					throw new KDBizException(
							ResManager.loadKDString("保证金分录信息-保证金单据编号不存在",
									"LetterCreditInitImportPlugin_18", "tmc-lc-opplugin", new Object[0]));
				}
				// 保证金分录信息-保证金单据状态不为已审核
				if (!BillStatusEnum.AUDIT.getValue().equals(suretyDo.getString("billstatus"))) {
					throw new KDBizException(ResManager.loadKDString("保证金单据状态不为已审核",
							"LetterCreditInitImportPlugin_19", "tmc-lc-opplugin", new Object[0]));
				} else {
					// 保证金分录信息-保证金被担保人不等于开证人的时候提示
					if (!orgMap.get("number").equals(suretyDo.get("org.number"))) {
						throw new KDBizException(ResManager.loadKDString("保证金被担保人不等于开证人",
								"LetterCreditInitImportPlugin_20", "tmc-lc-opplugin", new Object[0]));
					}
					// A bill is kept only after its own checks pass, and is appended under this
					// row's bill number in entry order.
					suretyBills.computeIfAbsent(String.valueOf(data.get("billno")), k -> new ArrayList<>()).add(suretyDo);
				}
			}
			// The raw surety rows are removed so the standard import does not create these
			// entries. afterImportData rebuilds them from suretyBills instead.
			data.remove("entry_surety");
		}
	}

	@Override
	public void afterImportData(List<Object> pkIds, List<ImportLogger.ImportLog> importLogs) {
		// Bills are reloaded by the primary keys the import produced, so the changes below apply
		// to the stored records rather than to the import rows.
		DynamicObject[] initBills = TmcDataServiceHelper.load(pkIds.toArray(),
				MetadataServiceHelper.getDataEntityType("lc_lettercredit_init"));
		for (DynamicObject initBill : initBills) {
			// Every imported bill is set to the saved state and the registered credit status,
			// whatever the import rows held.
			initBill.set("billstatus", BillStatusEnum.SAVE.getValue());
			// 登记
			initBill.set("creditstatus", LetterCreditStatusEnum.DONE_REGISTER.getValue());
			// 保证金分录
			DynamicObjectCollection suretyEntry = initBill.getDynamicObjectCollection("entry_surety");
			// A bill whose number has no kept surety bills gets no entries added; otherwise the
			// new entries are appended to whatever entries it already has.
			for (DynamicObject suretyBill : suretyBills.getOrDefault(initBill.getString("billno"), new ArrayList<>())) {
				DynamicObject addNewEntry = suretyEntry.addNew();
				addNewEntry.set("suretybill", suretyBill);
				// Each field is copied from the surety bill as it was loaded during validate, so
				// the entry reflects the bill at validation time rather than at save time.
				addNewEntry.set("suretyinvestorgtype", suretyBill.getString("investorgtype"));
				addNewEntry.set("suretyfinorg", suretyBill.getDynamicObject("finorginfo"));
				addNewEntry.set("suretyfinorgother", suretyBill.getString("finorgother"));
				addNewEntry.set("suretyaccount", suretyBill.getDynamicObject("settleaccount"));
				addNewEntry.set("suretycurrency", suretyBill.getDynamicObject("currency"));
				addNewEntry.set("suretyamount", suretyBill.getBigDecimal("amount"));
				addNewEntry.set("suretysurplusamount", suretyBill.getBigDecimal("surplusamount"));
				addNewEntry.set("suretyintdate", suretyBill.getDate("intdate"));
				addNewEntry.set("suretyterm", suretyBill.getString("term"));
				addNewEntry.set("suretyexpiredate", suretyBill.getDate("expiredate"));
				addNewEntry.set("suretysource", BillSourceEnum.HAND.getValue());
			}
		}
		// All bills are saved in a single call, after every one has been updated.
		SaveServiceHelper.save(initBills);
	}

}
