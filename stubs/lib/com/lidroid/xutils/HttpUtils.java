// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): the project only declares a field of this type
// (base/BaseFragment) and never creates or calls it, so the class has no members.
package com.lidroid.xutils;

public class HttpUtils {
}
