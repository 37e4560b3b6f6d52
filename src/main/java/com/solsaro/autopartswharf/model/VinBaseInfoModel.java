package com.solsaro.autopartswharf.model;

import com.solsaro.autopartswharf.vo.VinBaseInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * VIN 基本信息: the configuration rows of a VIN. Serializable because it is passed as a fragment
 * argument.
 */
public class VinBaseInfoModel implements Serializable {

    private List<VinBaseInfoVO> vinBaseInfoVOS;

    public List<VinBaseInfoVO> getVinBaseInfoVOS() {
        return vinBaseInfoVOS;
    }

    public void setVinBaseInfoVOS(List<VinBaseInfoVO> vinBaseInfoVOS) {
        this.vinBaseInfoVOS = vinBaseInfoVOS;
    }
}
