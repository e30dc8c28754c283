/*
 * Three rank scopes: ALL, DAY and MONTH.
 */
package com.brinotia.riddle.model;

public enum RankType {

    ALL,

    DAY,

    MONTH
}
