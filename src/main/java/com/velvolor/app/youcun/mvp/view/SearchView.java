/*
 * Empty view interface with no callbacks to implement.
 */
package com.velvolor.app.youcun.mvp.view;

public interface SearchView {

}
