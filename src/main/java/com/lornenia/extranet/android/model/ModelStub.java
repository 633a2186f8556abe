/*
 * Empty public class in the model package, with no fields, constructors or methods.
 */
package com.lornenia.extranet.android.model;

public class ModelStub {
}
