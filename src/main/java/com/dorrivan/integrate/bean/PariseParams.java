package com.dorrivan.integrate.bean;

/**
 * 点赞参数，原样交给分享组件
 */
public class PariseParams {
}
