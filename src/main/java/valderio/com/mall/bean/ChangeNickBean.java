/*
 * Adds no fields to CommonResult, so a reply parsed into it exposes only code and msg.
 */
package valderio.com.mall.bean;

public class ChangeNickBean extends CommonResult {
}
