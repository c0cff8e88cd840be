/*
 * Holds one goods record as a mutable, serializable bean. Its values are all kept as Strings:
 * prices, stock, counts, times, flags, media URLs, and nested data such as image, bid, store and
 * spec lists. isMore and selected are the only booleans. Every method is a plain getter or setter
 * with no parsing, validation or defaults, so each field is null until set, and callers must turn
 * text into numbers or dates and handle null themselves. Fields are declared in several places
 * through the class body; Java treats them the same wherever they sit, so their order carries no
 * meaning.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class structure;
 * instances serialized before a field is added, removed or renamed can no longer be read back.
 */
public class GoodsBO implements Serializable{

	private String id;
	private String catalogId;
	private String catalogName;
	private String shopId;
	/**
	 * The accessors for this field are spelled getcId/setcId with a lowercase c, so any lookup by
	 * accessor name must use that exact spelling.
	 */
	private String cId;
	private String gardenId;
	private String name;
	/**
	 * Prices are text, and comparing two of them as Strings orders them by character, so "100"
	 * sorts before "9"; parse them before any arithmetic or ordering.
	 */
	private String price;
	private String priceBefore;
	private String postPrice;
	/**
	 * stock, clickCount and sellCount are also text, so a caller converting them must treat null
	 * and an empty string apart from "0".
	 */
	private String stock;
	private String summarize;
	private String headImgUrl;
	private String topImgUrl;
	private String publisherId;
	private String publisherName;
	private String sellType;
	private String status;
	private String shareStatus;
	private String clickCount;
	private String sellCount;
	private String flag;
	private String detailSpec;
	private String content;
	private String service;
	/**
	 * startPrice, increatePrice, cashPrice, buyoutPrice, referPrice and maxPrice each keep their
	 * own text; no relation between them, such as startPrice not exceeding maxPrice, is enforced
	 * here.
	 */
	private String startPrice;
	private String increatePrice;
	private String freePost;
	private String freeReturn;
	private String cashPrice;
	private String buyoutPrice;
	private String referPrice;
	private String imgUrl;
	/**
	 * Times are stored exactly as given and no format is enforced, so code that compares
	 * publishTime, sellTime or endTime must agree on one format.
	 */
	private String publishTime;
	private String updateTime;
	private String sellTime;
	private String endTime;
	private String maxPrice;
	private String goodsType;
	private String videoUrl;
	
	private String videoUrl1;
	private String mergeNum;//合并多少条列表数据

	private String xgBeginTime;
	private String xgEndTime;
	
	private String label;
	
	private String label1;
	private String label2;
	private String label3;
	
	public String getLabel1() {
		return label1;
	}

	public void setLabel1(String label1) {
		this.label1 = label1;
	}

	public String getLabel2() {
		return label2;
	}

	public void setLabel2(String label2) {
		this.label2 = label2;
	}

	public String getLabel3() {
		return label3;
	}

	public void setLabel3(String label3) {
		this.label3 = label3;
	}

	public String getXgBeginTime() {
		return xgBeginTime;
	}

	public void setXgBeginTime(String xgBeginTime) {
		this.xgBeginTime = xgBeginTime;
	}

	public String getXgEndTime() {
		return xgEndTime;
	}

	public void setXgEndTime(String xgEndTime) {
		this.xgEndTime = xgEndTime;
	}

	/**
	 * The accessors are isMore()/setMore(), so accessor-based property lookup sees a property
	 * named more while the field is named isMore; mapping by field and mapping by accessor
	 * therefore produce different names. The field starts false.
	 */
	private boolean isMore;
	/**
	 * moreImg, moreTitle, moreSumm and moreUrl are independent of isMore; setting isMore neither
	 * clears nor checks them.
	 */
	private String moreImg;
	private String moreTitle;
	private String moreSumm;
	private String moreUrl;
	
	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}

	public String getMoreImg() {
		return moreImg;
	}

	public void setMoreImg(String moreImg) {
		this.moreImg = moreImg;
	}

	public String getMoreTitle() {
		return moreTitle;
	}

	public void setMoreTitle(String moreTitle) {
		this.moreTitle = moreTitle;
	}

	public String getMoreSumm() {
		return moreSumm;
	}

	public void setMoreSumm(String moreSumm) {
		this.moreSumm = moreSumm;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMergeNum() {
		return mergeNum;
	}

	public void setMergeNum(String mergeNum) {
		this.mergeNum = mergeNum;
	}

	/**
	 * Although named as a list, this is one String; any entries inside must be parsed by the
	 * caller, and it is not tied to stock or storeSize.
	 */
	private String storeList;//仓库信息


	private String batchNum;
	
	public String getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * Declared after its accessors; a field's position does not affect the class.
	 */
	private String barCode;
	
	/**
	 * Starts false and changes only through setSelected; it is not derived from any other field.
	 */
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getGardenId() {
		return gardenId;
	}

	public void setGardenId(String gardenId) {
		this.gardenId = gardenId;
	}

	public String getSellTime() {
		return sellTime;
	}

	public void setSellTime(String sellTime) {
		this.sellTime = sellTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceBefore() {
		return priceBefore;
	}

	public void setPriceBefore(String priceBefore) {
		this.priceBefore = priceBefore;
	}

	public String getPostPrice() {
		return postPrice;
	}

	public void setPostPrice(String postPrice) {
		this.postPrice = postPrice;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getSummarize() {
		return summarize;
	}

	public void setSummarize(String summarize) {
		this.summarize = summarize;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getTopImgUrl() {
		return topImgUrl;
	}

	public void setTopImgUrl(String topImgUrl) {
		this.topImgUrl = topImgUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public String getSellType() {
		return sellType;
	}

	public void setSellType(String sellType) {
		this.sellType = sellType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShareStatus() {
		return shareStatus;
	}

	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}
	
	/**
	 * spec, detailSpec and specList are separate fields, and writing one leaves the others
	 * unchanged.
	 */
	private String spec;

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getClickCount() {
		return clickCount;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public String getSellCount() {
		return sellCount;
	}

	public void setSellCount(String sellCount) {
		this.sellCount = sellCount;
	}
	
	private String star;

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getDetailSpec() {
		return detailSpec;
	}

	public void setDetailSpec(String detailSpec) {
		this.detailSpec = detailSpec;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getIncreatePrice() {
		return increatePrice;
	}

	public void setIncreatePrice(String increatePrice) {
		this.increatePrice = increatePrice;
	}

	public String getFreePost() {
		return freePost;
	}

	public void setFreePost(String freePost) {
		this.freePost = freePost;
	}

	public String getFreeReturn() {
		return freeReturn;
	}

	public void setFreeReturn(String freeReturn) {
		this.freeReturn = freeReturn;
	}

	public String getCashPrice() {
		return cashPrice;
	}

	public void setCashPrice(String cashPrice) {
		this.cashPrice = cashPrice;
	}

	public String getBuyoutPrice() {
		return buyoutPrice;
	}

	public void setBuyoutPrice(String buyoutPrice) {
		this.buyoutPrice = buyoutPrice;
	}

	public String getReferPrice() {
		return referPrice;
	}

	public void setReferPrice(String referPrice) {
		this.referPrice = referPrice;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	private String endIs;

	public String getEndIs() {
		return endIs;
	}

	public void setEndIs(String endIs) {
		this.endIs = endIs;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	
	private String discountPrice;	//赠币数

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl1() {
		return videoUrl1;
	}

	public void setVideoUrl1(String videoUrl1) {
		this.videoUrl1 = videoUrl1;
	}
	
	public String getComsType() {
		return comsType;
	}

	public void setComsType(String comsType) {
		this.comsType = comsType;
	}

	public String getComsGoods() {
		return comsGoods;
	}

	public void setComsGoods(String comsGoods) {
		this.comsGoods = comsGoods;
	}

	public String getComsGoodsPt() {
		return comsGoodsPt;
	}

	public void setComsGoodsPt(String comsGoodsPt) {
		this.comsGoodsPt = comsGoodsPt;
	}

	public String getComsGoodsTy() {
		return comsGoodsTy;
	}

	public void setComsGoodsTy(String comsGoodsTy) {
		this.comsGoodsTy = comsGoodsTy;
	}

	public String getComsGoodsXf() {
		return comsGoodsXf;
	}

	public void setComsGoodsXf(String comsGoodsXf) {
		this.comsGoodsXf = comsGoodsXf;
	}

	public String getJifenGoods() {
		return jifenGoods;
	}

	public void setJifenGoods(String jifenGoods) {
		this.jifenGoods = jifenGoods;
	}

	/**
	 * comsType, the coms fields and jifenGoods are stored independently; nothing here checks that
	 * they agree with each other.
	 */
	private String comsType;
	private String comsGoods;//发起需要的VIP商品
	private String comsGoodsPt;//普通商品：多少个VIP商品
	private String comsGoodsTy;//特殊商品:多少VIP商品
	private String comsGoodsXf;//消费:多少VIP商品
	private String jifenGoods;//消费多少积分VIP商品
	/**
	 * The discount is text like the prices; applying it to price is left to the caller, which must
	 * parse both values first.
	 */
	private String discount;//商品折扣
	
	
	
	
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
	/**
	 * imgList and bidList are single Strings; GoodsDetailBO keeps its own typed image list, and
	 * nothing here fills one from the other.
	 */
	private String imgList;
	private String bidList;
	
	
	
	public String getImgList() {
		return imgList;
	}

	public void setImgList(String imgList) {
		this.imgList = imgList;
	}

	public String getBidList() {
		return bidList;
	}

	public void setBidList(String bidList) {
		this.bidList = bidList;
	}

	public String getStoreList() {
		return storeList;
	}

	public void setStoreList(String storeList) {
		this.storeList = storeList;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getStoreSize() {
		return storeSize;
	}

	public void setStoreSize(String storeSize) {
		this.storeSize = storeSize;
	}

	public String getBidMaxPrice() {
		return bidMaxPrice;
	}

	public void setBidMaxPrice(String bidMaxPrice) {
		this.bidMaxPrice = bidMaxPrice;
	}

	public String getBidSize() {
		return bidSize;
	}

	public void setBidSize(String bidSize) {
		this.bidSize = bidSize;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getSpecList() {
		return specList;
	}

	public void setSpecList(String specList) {
		this.specList = specList;
	}
	
	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}
	/**
	 * The getter is getIsfocus with a lowercase f, matching the field name isfocus.
	 */
	public String getIsfocus() {
		return isfocus;
	}

	public void setIsfocus(String isfocus) {
		this.isfocus = isfocus;
	}
	private String isfocus; //是否关注商铺
	
	/**
	 * These seven fields share one declaration and are all Strings; shop and specList here are
	 * text, unlike the ShopBO and typed list that GoodsDetailBO holds under the same names.
	 */
	private String storeSize, bidMaxPrice, bidSize,publisher,store,specList,shop;
	
	

	
	
}
