package com.elbetix.sxtn.model;

/**
 * A row of the recommend list; the row shows its layout as inflated.
 */
public class RecommendItemModel {
}
