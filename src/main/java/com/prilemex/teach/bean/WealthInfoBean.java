/*
 * Mirrors a JSON response holding a wealth summary and a user profile, which Gson fills by the
 * keys named in each @SerializedName. The user holds lists of school and class entries, and each
 * class entry nests its owner's full profile. No method reads or computes anything; the only
 * behaviour is WealthInfoDTO's toString. Numbers are boxed Integers, so a key that is absent or
 * JSON null leaves null rather than 0, and callers must check before unboxing.
 */
package com.prilemex.teach.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WealthInfoBean {

    /**
     * Stays null when the response lacks wealth_info or sets it to null, since Gson leaves
     * untouched any field it finds no value for.
     */
    @SerializedName("wealth_info")
    public WealthInfoDTO wealthInfo;
    /**
     * Same null rule as wealthInfo; a non-object value under user makes Gson fail the whole parse
     * instead of skipping the field.
     */
    @SerializedName("user")
    public UserDTO user;

    /**
     * Wealth and currency totals, read through Gson's int handling: a quoted number such as "12"
     * is accepted, but a value beyond the int range, such as 3000000000, throws a
     * JsonSyntaxException.
     */
    public static class WealthInfoDTO {
        /**
         * Prints all eight wealth fields in a fixed order; strings go between single quotes and
         * Integers bare, so a missing number shows as null and a missing string as 'null'.
         */
        @Override
        public String toString() {
            return "WealthInfoDTO{" +
                    "currencyName='" + currencyName + '\'' +
                    ", exchangeRadio='" + exchangeRadio + '\'' +
                    ", currencyLogo='" + currencyLogo + '\'' +
                    ", formatInterestRate=" + formatInterestRate +
                    ", wealthNumber=" + wealthNumber +
                    ", consumeNumber=" + consumeNumber +
                    ", exchangeTotalCurrency=" + exchangeTotalCurrency +
                    ", convertibleCurrNumber=" + convertibleCurrNumber +
                    '}';
        }

        @SerializedName("currency_name")
        public String currencyName;
        /**
         * Kept as a String, so the text arrives as sent and any caller needing a number must parse
         * it.
         */
        @SerializedName("exchange_radio")
        public String exchangeRadio;
        @SerializedName("currency_logo")
        public String currencyLogo;
        /**
         * Unlike exchangeRadio this is an Integer, so a fractional value such as 2.5 makes parsing
         * fail rather than round.
         */
        @SerializedName("format_interest_rate")
        public Integer formatInterestRate;
        @SerializedName("wealth_number")
        public Integer wealthNumber;
        @SerializedName("consume_number")
        public Integer consumeNumber;
        @SerializedName("exchange_total_currency")
        public Integer exchangeTotalCurrency;
        @SerializedName("convertible_curr_number")
        public Integer convertibleCurrNumber;
    }

    /**
     * Has no toString override, so printing it gives Object's default class-and-hash text, not its
     * fields.
     */
    public static class UserDTO {
        @SerializedName("complete_telephone")
        public String completeTelephone;
        /**
         * A missing key gives null and an empty JSON array gives an empty list; a single object
         * instead of an array fails the parse.
         */
        @SerializedName("school")
        public List<SchoolDTO> school;
        /**
         * Named classX because class is a Java keyword; the annotation still binds it to the JSON
         * key class.
         */
        @SerializedName("class")
        public List<ClassDTO> classX;
        @SerializedName("name")
        public String name;
        @SerializedName("english_name")
        public String englishName;
        @SerializedName("pinyin")
        public String pinyin;
        @SerializedName("sex")
        public String sex;
        @SerializedName("age")
        public Integer age;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("card")
        public String card;
        @SerializedName("email")
        public String email;
        @SerializedName("qrcode")
        public String qrcode;
        @SerializedName("qrcode_md")
        public String qrcodeMd;
        @SerializedName("photo_url")
        public String photoUrl;
        @SerializedName("org_photo_url")
        public String orgPhotoUrl;
        @SerializedName("logo")
        public String logo;
        @SerializedName("logo_md")
        public String logoMd;
        @SerializedName("intro")
        public String intro;
        @SerializedName("interesting")
        public String interesting;
        @SerializedName("url")
        public String url;
        @SerializedName("webapp_url")
        public String webappUrl;
        @SerializedName("webapp_growth_url")
        public String webappGrowthUrl;
        @SerializedName("status")
        public Integer status;
        /**
         * ctime and lastLoginTime are Integers, so a value above 2147483647 fails the whole parse;
         * the matching format_ fields arrive as ready-made Strings.
         */
        @SerializedName("ctime")
        public Integer ctime;
        @SerializedName("address")
        public String address;
        /**
         * Stored as text even when it looks numeric, so compare it as a String or parse it
         * explicitly.
         */
        @SerializedName("score")
        public String score;
        @SerializedName("type_code")
        public String typeCode;
        @SerializedName("login")
        public String login;
        @SerializedName("nick")
        public String nick;
        /**
         * Read as a String; Gson also accepts a JSON number here and keeps its text, so 1024
         * becomes "1024".
         */
        @SerializedName("uid")
        public String uid;
        @SerializedName("lodging_type")
        public Integer lodgingType;
        @SerializedName("node_id")
        public Integer nodeId;
        @SerializedName("project_id")
        public Integer projectId;
        /**
         * A String flag, while isModifyLogin and isModifyPassword are Integers, so each flag must
         * be tested in its own type.
         */
        @SerializedName("is_first_login")
        public String isFirstLogin;
        @SerializedName("nick_pinyin")
        public String nickPinyin;
        @SerializedName("is_modify_login")
        public Integer isModifyLogin;
        @SerializedName("is_modify_password")
        public Integer isModifyPassword;
        /**
         * An Integer here but a String on SchoolDTO, so comparing the two needs a conversion
         * first.
         */
        @SerializedName("school_id")
        public Integer schoolId;
        @SerializedName("format_last_login_time")
        public String formatLastLoginTime;
        @SerializedName("last_login_time")
        public Integer lastLoginTime;
        @SerializedName("format_ctime")
        public String formatCtime;
        @SerializedName("district_id")
        public Integer districtId;
        @SerializedName("province_id")
        public Integer provinceId;
        @SerializedName("city_id")
        public Integer cityId;
        @SerializedName("first_letter")
        public String firstLetter;
        @SerializedName("user_role_tag")
        public String userRoleTag;
        /**
         * The rank fields exist only on this user, not on OwnerUserInfoDTO, and nothing here keeps
         * curRank, curRankScore and nextRankScore consistent with one another.
         */
        @SerializedName("cur_rank")
        public Integer curRank;
        @SerializedName("cur_rank_score")
        public Integer curRankScore;
        @SerializedName("next_rank_score")
        public Integer nextRankScore;
        @SerializedName("cur_vip_rank")
        public Integer curVipRank;
        @SerializedName("description")
        public String description;
        @SerializedName("huanxin_name")
        public String huanxinName;
        @SerializedName("type")
        public String type;
        /**
         * This key is camelCase unlike the snake_case keys around it; SerializedName matches keys
         * exactly, case included.
         */
        @SerializedName("idNumber")
        public String idNumber;

        /**
         * One school entry with mostly the same keys as ClassDTO, but here classId is an Integer
         * and schoolId a String, the reverse of ClassDTO.
         */
        public static class SchoolDTO {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("target_id")
            public String targetId;
            @SerializedName("type")
            public String type;
            @SerializedName("logo")
            public String logo;
            @SerializedName("huanxin_id")
            public String huanxinId;
            @SerializedName("status")
            public String status;
            @SerializedName("owner_id")
            public String ownerId;
            @SerializedName("address")
            public String address;
            @SerializedName("tag")
            public String tag;
            @SerializedName("create_time")
            public String createTime;
            @SerializedName("format_create_time")
            public String formatCreateTime;
            @SerializedName("description")
            public String description;
            @SerializedName("class_id")
            public Integer classId;
            @SerializedName("parent_flag")
            public Integer parentFlag;
            /**
             * A quoted count still parses into this Integer; a non-numeric string fails the parse.
             */
            @SerializedName("memberCount")
            public Integer memberCount;
            @SerializedName("school_id")
            public String schoolId;
            @SerializedName("type_name")
            public String typeName;
            @SerializedName("logo_url")
            public String logoUrl;
            /**
             * Typed Object, so Gson keeps whatever arrives in generic form: a String, a Double for
             * numbers, a list, or a map for an object, and callers must check the runtime type.
             */
            @SerializedName("owner_name")
            public Object ownerName;
            @SerializedName("owner_user_info")
            public Object ownerUserInfo;
        }

        /**
         * One class entry; unlike SchoolDTO it types ownerName as a String and ownerUserInfo as a
         * nested OwnerUserInfoDTO, and adds grade and stage keys.
         */
        public static class ClassDTO {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("target_id")
            public String targetId;
            @SerializedName("type")
            public String type;
            @SerializedName("logo")
            public String logo;
            @SerializedName("huanxin_id")
            public String huanxinId;
            @SerializedName("status")
            public String status;
            @SerializedName("owner_id")
            public String ownerId;
            @SerializedName("address")
            public String address;
            @SerializedName("tag")
            public String tag;
            @SerializedName("create_time")
            public String createTime;
            @SerializedName("format_create_time")
            public String formatCreateTime;
            @SerializedName("description")
            public String description;
            @SerializedName("memberCount")
            public Integer memberCount;
            @SerializedName("class_id")
            public String classId;
            @SerializedName("type_name")
            public String typeName;
            @SerializedName("owner_name")
            public String ownerName;
            /**
             * Parsed into OwnerUserInfoDTO, so a string or array under this key fails the parse,
             * while the same key on SchoolDTO accepts any value.
             */
            @SerializedName("owner_user_info")
            public OwnerUserInfoDTO ownerUserInfo;
            @SerializedName("grade_id")
            public String gradeId;
            @SerializedName("school_id")
            public Integer schoolId;
            @SerializedName("stage")
            public String stage;
            @SerializedName("stage_id")
            public String stageId;

            /**
             * Owner profile with the same keys and types as UserDTO, minus the school and class
             * lists, schoolId, userRoleTag and the rank fields; its values are parsed separately
             * from the outer user.
             */
            public static class OwnerUserInfoDTO {
                @SerializedName("complete_telephone")
                public String completeTelephone;
                @SerializedName("name")
                public String name;
                @SerializedName("english_name")
                public String englishName;
                @SerializedName("pinyin")
                public String pinyin;
                @SerializedName("sex")
                public String sex;
                @SerializedName("age")
                public Integer age;
                @SerializedName("birthday")
                public String birthday;
                @SerializedName("telephone")
                public String telephone;
                @SerializedName("card")
                public String card;
                @SerializedName("email")
                public String email;
                @SerializedName("qrcode")
                public String qrcode;
                @SerializedName("qrcode_md")
                public String qrcodeMd;
                @SerializedName("photo_url")
                public String photoUrl;
                @SerializedName("org_photo_url")
                public String orgPhotoUrl;
                @SerializedName("logo")
                public String logo;
                @SerializedName("logo_md")
                public String logoMd;
                @SerializedName("intro")
                public String intro;
                @SerializedName("interesting")
                public String interesting;
                @SerializedName("url")
                public String url;
                @SerializedName("webapp_url")
                public String webappUrl;
                @SerializedName("webapp_growth_url")
                public String webappGrowthUrl;
                @SerializedName("status")
                public Integer status;
                @SerializedName("ctime")
                public Integer ctime;
                @SerializedName("address")
                public String address;
                @SerializedName("score")
                public String score;
                @SerializedName("type_code")
                public String typeCode;
                @SerializedName("login")
                public String login;
                @SerializedName("nick")
                public String nick;
                @SerializedName("uid")
                public String uid;
                @SerializedName("lodging_type")
                public Integer lodgingType;
                @SerializedName("node_id")
                public Integer nodeId;
                @SerializedName("project_id")
                public Integer projectId;
                @SerializedName("is_first_login")
                public String isFirstLogin;
                @SerializedName("nick_pinyin")
                public String nickPinyin;
                @SerializedName("is_modify_login")
                public Integer isModifyLogin;
                @SerializedName("is_modify_password")
                public Integer isModifyPassword;
                @SerializedName("format_last_login_time")
                public String formatLastLoginTime;
                @SerializedName("last_login_time")
                public Integer lastLoginTime;
                @SerializedName("format_ctime")
                public String formatCtime;
                @SerializedName("district_id")
                public Integer districtId;
                @SerializedName("province_id")
                public Integer provinceId;
                @SerializedName("city_id")
                public Integer cityId;
                @SerializedName("first_letter")
                public String firstLetter;
                @SerializedName("description")
                public String description;
                @SerializedName("huanxin_name")
                public String huanxinName;
                @SerializedName("type")
                public String type;
                /**
                 * Matched exactly like UserDTO.idNumber, so the camelCase key must stay unchanged.
                 */
                @SerializedName("idNumber")
                public String idNumber;
            }
        }
    }
}
