/*
 * A FileProvider subclass with no members of its own, so all behavior comes from FileProvider.
 */
package com.belvalin.android.healthcitydoctor_wonders.provider;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
