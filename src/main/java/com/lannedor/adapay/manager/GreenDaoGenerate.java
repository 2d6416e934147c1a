/*
 * Holds an empty main method, so running it does nothing.
 */
package com.lannedor.adapay.manager;

public class GreenDaoGenerate {

    public static void main(String[] args) throws Exception {
    }

}
