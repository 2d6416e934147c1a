/*
 * Describes a bank branch for the pickerview library. getPickerViewText() returns openBankName, so
 * that name is the label shown, and associateLineNumber is carried along for the caller.
 */
package com.lannedor.adapay.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 支行信息
 */
public class BranchInfo implements IPickerViewData {
    private String openBankName;
    private String associateLineNumber;

    public String getOpenBankName() {
        return openBankName;
    }

    public String getAssociateLineNumber() {
        return associateLineNumber;
    }

    @Override
    public String getPickerViewText() {
        return openBankName;
    }
}
