/*
 * Holds a request object that Gson reads from JSON: a type, a content string, a callBackMethod
 * name and a nested ParamsBean. ParamsBean puts many optional values into one flat class: bill and
 * account strings, picker limits, upload settings and page options. Any single request fills only
 * some of them and leaves the rest null, 0 or false. A further ParametersBean sits one level
 * deeper under the parameters key. Gson matches fields by their Java names unless @SerializedName
 * gives a lowercase or snake_case key.
 */
package com.belvalin.android.module.entity;

import com.google.gson.annotations.SerializedName;

public class NativePermissionBean {

    /**
     * Initialised to a non-null value, so getType() returns that empty string rather than null
     * when the JSON omits type; a JSON null or setType(null) still makes it null.
     */
    private String type = "";
    private String content;
    /**
     * Null if the JSON has no params object; no getter here creates one on demand.
     */
    private ParamsBean params;
    /**
     * Stored and returned unchanged; nothing in this class checks the value.
     */
    private String callBackMethod;

    public String getContent() {
        return content;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getCallBackMethod() {
        return callBackMethod;
    }

    public void setCallBackMethod(String callBackMethod) {
        this.callBackMethod = callBackMethod;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing instance.
     */
    public static class ParamsBean {

        private String phoneNumber;
        private String channelType;
        /**
         * The keys appid, submerno and username are all lowercase in the JSON, so these
         * annotations are what let Gson fill the camelCase fields; a key written appId would not
         * match.
         */
        @SerializedName("appid")
        private String appId;
        @SerializedName("submerno")
        private String submerNo;
        @SerializedName("username")
        private String userName;
        /**
         * goods_desc and order_desc use underscores in the JSON and are mapped onto their fields
         * in the same way.
         */
        @SerializedName("goods_desc")
        private String goodsDesc;
        @SerializedName("order_desc")
        private String orderDesc;
        private String mode;
        private String payment;
        private String billNum;
        /**
         * Kept as a String, so this class does no numeric parsing or rounding and the text passes
         * through as the JSON gave it.
         */
        private String billTotalFee;
        private String billTitle;
        private String accountNo;
        private String appSecret;
        /**
         * Null unless the JSON has a parameters object; it holds the second level of values that
         * ParametersBean defines.
         */
        private ParametersBean parameters;
        /**
         * maxCount and maxBytes are primitive ints, so a missing key gives 0, and callers cannot
         * tell that apart from an explicit 0.
         */
        private int maxCount;
        private int maxBytes;
        private String inputKey;
        private String paramName;
        private String uploadUrl;
        private String tag;
        /**
         * Stored as text rather than a number, so a caller must parse it; a missing key leaves it
         * null.
         */
        private String quality;
        private String toPage;
        private String animate;
        /**
         * Has no initialiser, so a missing key gives false here, unlike ForwardBean's flag, which
         * defaults to true; animate here likewise has no push default and stays null.
         */
        private boolean hasNavigation;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getAppId() {
            return appId;
        }

        public String getSubmerNo() {
            return submerNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getMode() {
            return mode;
        }

        public String getPayment() {
            return payment;
        }

        public String getBillNum() {
            return billNum;
        }

        public String getBillTotalFee() {
            return billTotalFee;
        }

        public String getBillTitle() {
            return billTitle;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public ParametersBean getParameters() {
            return parameters;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMaxBytes() {
            return maxBytes;
        }

        public String getInputKey() {
            return inputKey;
        }

        public String getParamName() {
            return paramName;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getQuality() {
            return quality;
        }

        public String getToPage() {
            return toPage;
        }

        public String getAnimate() {
            return animate;
        }

        public boolean isHasNavigation() {
            return hasNavigation;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSubmerNo(String submerNo) {
            this.submerNo = submerNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }

        public void setBillTotalFee(String billTotalFee) {
            this.billTotalFee = billTotalFee;
        }

        public void setBillTitle(String billTitle) {
            this.billTitle = billTitle;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setParameters(ParametersBean parameters) {
            this.parameters = parameters;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setMaxBytes(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        public void setInputKey(String inputKey) {
            this.inputKey = inputKey;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setToPage(String toPage) {
            this.toPage = toPage;
        }

        public void setAnimate(String animate) {
            this.animate = animate;
        }

        public void setHasNavigation(boolean hasNavigation) {
            this.hasNavigation = hasNavigation;
        }

        /**
         * Its appId is separate from ParamsBean's appId even though both read a key named appid,
         * because each is read from its own JSON object.
         */
        public static class ParametersBean {

            @SerializedName("appid")
            private String appId;
            /**
             * partnerid, prepayid and noncestr are lowercase JSON keys that map onto camelCase
             * fields.
             */
            @SerializedName("partnerid")
            private String partnerId;
            @SerializedName("prepayid")
            private String prepayId;
            /**
             * package is a Java keyword and cannot be used as a field name, so the annotation
             * routes that JSON key into appPackage.
             */
            @SerializedName("package")
            private String appPackage;
            @SerializedName("noncestr")
            private String nonceStr;
            /**
             * A String, so a numeric timestamp in the JSON is kept as its text rather than held as
             * a number.
             */
            private String timestamp;
            private String sign;
            private String tn;
            /**
             * Has the same name as ParamsBean's mode but is read from the nested parameters
             * object, so the two values can differ.
             */
            private String mode;
            private String qrCode;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getAppPackage() {
                return appPackage;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            public String getTn() {
                return tn;
            }

            public String getMode() {
                return mode;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public void setAppPackage(String appPackage) {
                this.appPackage = appPackage;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTn(String tn) {
                this.tn = tn;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }
        }
    }
}
