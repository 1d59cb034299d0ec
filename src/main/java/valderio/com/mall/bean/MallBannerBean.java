/*
 * Adds no members to CommonResult, so only what CommonResult declares is read.
 */
package valderio.com.mall.bean;

public class MallBannerBean extends CommonResult {
}
