/*
 * Empty package-private class with no members or behavior.
 */
package com.elvera.gulucheng.widgets;

class WidgetStub {

}
