/*
 * Holds a user-info reply in three levels: the envelope with code and message, a user entry, and
 * that user's company entry nested inside it. The user entry is the part kept on the device:
 * WXEntryActivity writes it to preferences as Gson JSON, and its id becomes the push alias. Gson
 * uses the private field names as JSON keys, so renaming a field changes the stored keys.
 */
package com.fenrebex.curtain.bean;

public class UserInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String position;
        private String phone;
        private String headPortraitId;
        private String headPortraitPath;
        /**
         * identity and vipLevel are plain ints; AccountTest expects identity 2 to show the
         * employee card on the home screen, and vipLevel 1 to show a member card with the expiry
         * text.
         */
        private int identity;
        private int vipLevel;
        private String vipExpireDate;
        private CompanyEntityBean companyEntity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadPortraitId() {
            return headPortraitId;
        }

        public String getHeadPortraitPath() {
            return headPortraitPath;
        }

        public int getIdentity() {
            return identity;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public String getVipExpireDate() {
            return vipExpireDate;
        }

        public CompanyEntityBean getCompanyEntity() {
            return companyEntity;
        }

        public static class CompanyEntityBean {
            private String name;
            private String address;
            private String phone;
            private String mainBusiness;
            private String introduction;
            private String noticeToCustomer;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getMainBusiness() {
                return mainBusiness;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getNoticeToCustomer() {
                return noticeToCustomer;
            }
        }
    }
}
