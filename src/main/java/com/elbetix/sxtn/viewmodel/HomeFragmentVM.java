/*
 * Adds nothing to BaseVM; it has only an empty constructor.
 */
package com.elbetix.sxtn.viewmodel;

/**
 * @desc 主页ViewModel
 */
public class HomeFragmentVM extends BaseVM {

    public HomeFragmentVM(){

    }
}
