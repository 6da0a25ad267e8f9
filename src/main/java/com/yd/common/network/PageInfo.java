package com.yd.common.network;

/**
 * Paging details of a list response; no request in the app fills it.
 */
public class PageInfo {
}
