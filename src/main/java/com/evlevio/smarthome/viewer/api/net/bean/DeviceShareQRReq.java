/*
 * Mutable request holder for a device-share QR call: a type, a mode, product and company ids, and
 * a bring or login payload. The setters accept any string, so nothing ties type or mode to the
 * constants below.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

public class DeviceShareQRReq {
    public static final String MODE_ONCE="once";
    public static final String MODE_TERM="term";
    public static final String MODE_LASTING="lasting";

    public static final String TYPE_LOGIN="login";
    public static final String TYPE_BRING="bring";

    private String type;
    private String mode;
    /**
     * The snake_case names matter if a field-name-based converter such as Gson serializes this
     * class, since renaming a field would change its key.
     */
    private String product_id;
    private String company_id;
    private DeviceShareQRReqBringBean bring;
    private LoginBean login;

    public DeviceShareQRReqBringBean getBring() {
        return bring;
    }

    public String getCompany_id() {
        return company_id;
    }

    public LoginBean getLogin() {
        return login;
    }

    public String getMode() {
        return mode;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getType() {
        return type;
    }

    public void setBring(DeviceShareQRReqBringBean bring) {
        this.bring = bring;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setLogin(LoginBean login) {
        this.login = login;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * LoginBean is a non-static inner class with no fields, so creating one needs an enclosing
     * request, as in req.new LoginBean().
     */
    public class LoginBean {
    }
}
