package com.elbetix.sxtn.qrcode.decode;

/**
 * Desc: 此对象用来存储识别的对象
 * 目前主要用来存储 一维或者是二维码标示
 */

public class BarcodeFormat {

    // 二维码
    public  final static int  QRCODE  = 1;
    // 一维码
    public  final static int  BARCODE = 2;

    /**
     * 绑定 的 识别对象
     * 知道标识
     */
    private  int requstCode = 0;

    /**
     * 注册一个识别绑定
     * @param code
     */
    public void add(int code){
        // OR keeps earlier flags: add(QRCODE) then add(BARCODE) gives 3.
        requstCode |= code;
    }
    public void set(int code){
        // Replaces every registered flag with this one.
        requstCode = code;
    }
    public int get(){
       return requstCode;
    }
}
