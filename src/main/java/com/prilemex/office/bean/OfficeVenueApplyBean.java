/*
 * Holds one venue application: the applicant, the venue, the reason, start and end times as raw
 * and formatted text, and a status code, all as Strings from the JSON. user_data and venue_data
 * are inner classes with the applicant's profile and the venue's alias and position. Each field is
 * public and also has a getter and setter, so both routes reach the same value. No @SerializedName
 * is used, so each field name must match its JSON key, and keys missing from the JSON leave the
 * matching field null.
 */
package com.prilemex.office.bean;

public class OfficeVenueApplyBean {

    /**
     * {
     *             "id": "1",
     *             "venue_id": "2",
     *             "school_id": "1",
     *             "user_id": "1",
     *             "description": "test-description2",
     *             "start_time": "2020-05-06 10:00",
     *             "end_time": "2020-05-09 10:00",
     *             "status": "1",
     *             "user_data": {
     *                 "school_code": "",
     *                 "type": "",
     *                 "telephone": "",
     *                 "logo": "/media/upload/logo/_a82c41d3.jpg",
     *                 "gender": "0",
     *                 "logo_md": "/media/upload/logo/thumb/_a82c41d3.jpg"
     *             },
     *             "venue_data": {
     *                 "id": "2",
     *                 "alias": "场所名称9999",
     *                 "venue_id": "56"
     *             },
     *             "format_start_time": "2020-05-06 10:00",
     *             "format_end_time": "2020-05-09 10:00"
     *         }
     *
     */

    public String description;// "test-description2",
    /**
     * end_time and format_end_time are separate fields; in the sample they hold the same text, and
     * nothing here derives one from the other.
     */
    public String end_time;// "2020-05-09 10:00",
    public String format_end_time;// "2020-05-09 10:00"
    public String format_start_time;// "2020-05-06 10:00",
    public String id;// "1",
    public String school_id;// "1",
    public String start_time;// "2020-05-06 10:00",
    /**
     * A numeric code kept as a String, "1" in the sample, so comparisons must use string equality
     * or parse it first.
     */
    public String status;// "1",
    public UserDataBean user_data;// 申请人信息
    public String user_id;// "1",
    /**
     * In the sample the outer venue_id "2" equals venue_data.id, while venue_data.venue_id holds
     * 56, so the two venue_id fields are not interchangeable.
     */
    public VenueDataBean venue_data;
    public String venue_id;// "2",

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getId() {
        return id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public VenueDataBean getVenue_data() {
        return venue_data;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVenue_data(VenueDataBean venue_data) {
        this.venue_data = venue_data;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing instance, as in
     * apply.new UserDataBean(); its fields are public and also reachable through accessors.
     */
    public class UserDataBean {
        /**
         * "user_data": {
         *                 "school_code": "",
         *                 "type": "",
         *                 "telephone": "",
         *                 "logo": "/media/upload/logo/_a82c41d3.jpg",
         *                 "gender": "0",
         *                 "logo_md": "/media/upload/logo/thumb/_a82c41d3.jpg"
         *             },
         */

        public String uid;
        public String school_code;//": "",
        public String type;//": "",
        /**
         * The sample user_data has no uid or name key, so for such a payload both stay null and
         * callers showing the applicant's name must handle that.
         */
        public String name;
        public String telephone;//": "",
        public String logo;//": "/media/upload/logo/_a82c41d3.jpg",
        public String gender;//": "0",
        public String logo_md;//": "/media/upload/logo/thumb/_a82c41d3.jpg"

        public String getGender() {
            return gender;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogo_md() {
            return logo_md;
        }

        public String getName() {
            return name;
        }

        public String getSchool_code() {
            return school_code;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogo_md(String logo_md) {
            this.logo_md = logo_md;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_code(String school_code) {
            this.school_code = school_code;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }

    /**
     * Also a non-static inner class, but unlike UserDataBean its fields are private and reachable
     * only through the accessors.
     */
    public class VenueDataBean {

        /**
         * "venue_data": {
         *                 "id": "2",
         *                 "alias": "场所名称9999",
         *                 "venue_id": "56"
         *             },
         */

        private String alias;// "场所名称9999",
        /**
         * Must stay spelled exactly as the JSON key buliding_position, the spelling
         * OfficeVenueBuildingBean also uses; it is absent from the sample venue_data and then
         * stays null.
         */
        private String buliding_position;
        private String id;// "2",
        private String venue_id;// "56"

        public String getAlias() {
            return alias;
        }

        public String getBuliding_position() {
            return buliding_position;
        }

        public String getId() {
            return id;
        }

        public String getVenue_id() {
            return venue_id;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBuliding_position(String buliding_position) {
            this.buliding_position = buliding_position;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVenue_id(String venue_id) {
            this.venue_id = venue_id;
        }
    }

}
