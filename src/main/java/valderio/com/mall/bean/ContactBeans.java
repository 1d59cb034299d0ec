package valderio.com.mall.bean;

import java.util.List;

/**
 * body holds the mobile number first and the landline second.
 */
public class ContactBeans extends CommonResult {

    private List<String> body;

    public List<String> getBody() {
        return body;
    }

    public void setBody(List<String> body) {
        this.body = body;
    }
}
