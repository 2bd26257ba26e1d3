/*
 * Holds the state of one payment flow in static fields, so all code in the process reads and
 * writes a single shared copy instead of passing objects between steps. Fields are filled as the
 * flow moves through pay-method choice, second verification, fingerprint use, prepay, installments
 * and card binding. resetData returns most of them to null, false or zero, and gives the lists new
 * empty objects, so the next flow starts from defaults.
 */
package com.netease.epay.sdk.base_pay;

import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.network.IParamsCallback;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.CheckBindMobileInfo;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.FirstBindCardInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.InstallmentInfo;
import com.netease.epay.sdk.base_pay.model.NewBindCardInfo;
import com.netease.epay.sdk.base_pay.model.OpenPasswordFreeInfo;
import com.netease.epay.sdk.base_pay.model.PayingResponse;
import com.netease.epay.sdk.base_pay.model.PrepayInfo;
import com.netease.epay.sdk.base_pay.model.SpecificCardInfo;
import com.netease.epay.sdk.base_pay.model.SwitchAccountPermit;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类描述:中间有关数据
 */
public class PayData {
    public static HomeData.EbankInfo ebankInfo;
    public static BalanceInfo balanceInfo; // 余额相关信息

    /**
     * These fingerprint flags all start false and resetData sets each back to false, so
     * fingerprint pay stays off until a flow sets them.
     */
    public static boolean isUseFingerprintOnce;
    public static boolean isOpenFingerprintPay;
    public static boolean isCanUseFingerprintPay;
    public static boolean isCanSetFingerprintPay;

    public static IParamsCallback todoFingerRequest; //指纹回调

    public static HomeData.PromoteLimitDto promoteLimitDto; // 部分首绑卡支付营销应答信息

    /**
     * Password key input and deletion times, kept as strings in the order they are added.
     */
    public static List<String> pwdInputTimeStamps = new ArrayList<>();
    public static List<String> pwdDelTimeStamps = new ArrayList<>();

    public static String[] baseVerifyItemList; // 二次校验列表（全）
    public static String nowBaseVerifyItem; // 当前待校验项目
    public static String mainOrderId; // 主订单号

    public static IPayChooser nowPayChooser; // 当前支付方式
    /**
     * Index used together with nowPayChooser; resetData sets it back to 0.
     */
    public static int nowVerifyPolicyIndex;

    public static String mainAccountId; // 一级账户

    public static Deduction deduction;
    public static PrepayInfo prepayInfo; // 混合支付相关信息
    public static InstallmentInfo installmentInfo; // 分期相关信息
    public static String lastCheckPhonePayMethodTag; // 上次支付的校验手机的payMethodTag （用于校验是否刷新异步短信）

    public static boolean useBankJifenAsDefault; // 使用云闪付积分进行的支付

    public static NewBindCardInfo newBindCardInfo; //免密进行中自动开卡的银行卡信息

    public static List<FirstBindCardInfo> firstBindCardInfos = new ArrayList<>(); // 首绑之后需要去查询的银行卡的subPayMethod列表

    public static SwitchAccountPermit switchAccountPermit; // 卡切换信息
    public static String h5PaymentUrl;

    public static OpenPasswordFreeInfo openPasswordFreeInfo;

    public static PayingResponse payingResp;

    public static String accountShowName;

    public static ArrayList<BindAccount> toBindAccounts;

    public static List<String> payMethods;

    public static CheckBindMobileInfo checkBindMobileInfo;

    public static List<SpecificCardInfo> specificCardInfos = new ArrayList<>(); // 用户要绑定的银行卡列表

    /**
     * Clears the flow state so later reads see defaults rather than values left from an earlier
     * payment; fields it does not assign keep their values.
     */
    public static void resetData() {
        ebankInfo = null;
        balanceInfo = null;

        deduction = null;
        isUseFingerprintOnce = false;
        isOpenFingerprintPay = false;
        isCanUseFingerprintPay = false;
        isCanSetFingerprintPay = false;
        todoFingerRequest = null;

        promoteLimitDto = null;

        nowPayChooser = null;
        nowVerifyPolicyIndex = 0;

        baseVerifyItemList = null;
        nowBaseVerifyItem = null;
        mainOrderId = null;
        mainAccountId = null;
        // These lists get new objects rather than clear(), so code still holding an old list keeps
        // its entries while PayData points at an empty one.
        pwdInputTimeStamps = new ArrayList<>();
        pwdDelTimeStamps = new ArrayList<>();
        prepayInfo = null;
        // Sets a static flag on PrepayInfo to true, not false, so after a reset
        // PrepayInfo.selected is true.
        PrepayInfo.selected = true;
        lastCheckPhonePayMethodTag = null;
        useBankJifenAsDefault = false;
        newBindCardInfo = null;
        firstBindCardInfos = new ArrayList<>();
        switchAccountPermit = null;
        h5PaymentUrl = null;
        installmentInfo = null;
        payMethods = null;
        openPasswordFreeInfo = null;
        accountShowName = null;
        toBindAccounts = null;
        checkBindMobileInfo = null;
    }
}
