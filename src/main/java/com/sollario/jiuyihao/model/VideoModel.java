/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.sollario.jiuyihao.model;

public class VideoModel {
}
