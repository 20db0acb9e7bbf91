/*
 * Declares no methods; BaseFragment implements it, so its subclasses carry this type.
 */
package com.example.cjn.myapplication.Base;

public interface SimpleImmersionOwner {
}
