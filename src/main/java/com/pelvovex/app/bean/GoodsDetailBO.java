/*
 * Bundles one GoodsBO with its typed image list, parameter item list and ShopBO. The goods
 * object's own imgList, specList and shop are plain Strings, and nothing here copies between those
 * and these typed fields.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class GoodsDetailBO {

	private GoodsBO goods;
	private List<ImageSet> imgList;
	private List<GoodsParamItemBO> specList;
	private ShopBO shop;
	public ShopBO getShop() {
		return shop;
	}
	public void setShop(ShopBO shop) {
		this.shop = shop;
	}
	public GoodsBO getGoods() {
		return goods;
	}
	public void setGoods(GoodsBO goods) {
		this.goods = goods;
	}
	public List<ImageSet> getImgList() {
		return imgList;
	}
	public void setImgList(List<ImageSet> imgList) {
		this.imgList = imgList;
	}
	public List<GoodsParamItemBO> getSpecList() {
		return specList;
	}
	public void setSpecList(List<GoodsParamItemBO> specList) {
		this.specList = specList;
	}
	
	
}
