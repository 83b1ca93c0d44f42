/*
 * Empty class: it declares no fields, methods or constructors of its own.
 */
package com.sollario.jiuyihao.apiService.moudle;

public class GroupReportMoudle {
}
