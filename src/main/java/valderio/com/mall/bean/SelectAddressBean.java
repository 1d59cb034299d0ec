/*
 * Models the reply listing a user's saved addresses and lets each address travel between Android
 * components as a Parcelable. BodyBean writes its twelve String fields to a Parcel in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR uses that
 * constructor to rebuild an instance or sizes an array.
 */
package valderio.com.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectAddressBean extends CommonResult {

    /**
     * May be null or empty, and a scan for the default entry may find no match, so callers must
     * handle having no address to preselect.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * is_default is "1" for the default address. The ids are numeric text.
     */
    public static class BodyBean implements Parcelable {

        private String id;
        private String realname;
        private String mobile;
        /**
         * Names and their ids are held as separate fields (province and province_id, and so on);
         * nothing here keeps a name in step with its id, so update both together.
         */
        private String province;
        private String city;
        private String county;
        private String address;
        private String province_id;
        private String city_id;
        private String county_id;
        /**
         * idnum is a plain String like the rest and is written into the Parcel with them.
         */
        private String idnum;
        private String is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCounty_id() {
            return county_id;
        }

        public void setCounty_id(String county_id) {
            this.county_id = county_id;
        }

        public String getIdnum() {
            return idnum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps
         * plain construction possible; every field starts null.
         */
        public BodyBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method without the other shifts every later value into the
         * wrong field.
         */
        protected BodyBean(Parcel in) {
            id = in.readString();
            realname = in.readString();
            mobile = in.readString();
            province = in.readString();
            city = in.readString();
            county = in.readString();
            address = in.readString();
            province_id = in.readString();
            city_id = in.readString();
            county_id = in.readString();
            idnum = in.readString();
            is_default = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(realname);
            dest.writeString(mobile);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(address);
            dest.writeString(province_id);
            dest.writeString(city_id);
            dest.writeString(county_id);
            dest.writeString(idnum);
            dest.writeString(is_default);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * The Parcelable contract needs this public static CREATOR field; without it, reading a
         * BodyBean back out of an Intent or Bundle fails at run time.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                // Returns an array of nulls, sized for the Parcel to fill.
                return new BodyBean[size];
            }
        };
    }
}
