package valderio.com.mall.bean;

/**
 * result sits beside code and msg, not in a body: 1 means collected.
 */
public class CollectionGoodsBean extends CommonResult {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
