/*
 * Loads the bundled address.json, parses it with Gson into a province, city and district tree, and
 * flattens that tree into static lookup tables keyed by id. init runs initJsonData and then
 * initData, and sets isInit only after initData returns without throwing. The text helpers then
 * turn stored ids back into joined names. Every table is public and static, shared by all callers,
 * so init must have succeeded before any lookup.
 */
package com.elbetix.sxtn.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbetix.sxtn.model.AddressJsonModel;
import com.elbetix.sxtn.model.AddressModel;
import com.elbetix.sxtn.model.AreaModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressUtil {

    /**
     * The parsed tree; on a first run it stays null if reading or parsing fails, and initData then
     * throws.
     */
    private static List<AddressJsonModel> jsonModelList;
    /**
     * Top-level entries in file order; the maps below are keyed by JSON id, so a repeated id keeps
     * only its last entry in a map while this list keeps both.
     */
    public static List<AreaModel> provinceList = new ArrayList<>();
    public static HashMap<Integer, AreaModel> provinceMap = new HashMap<>();
    /**
     * Province id to the AreaModel list of its cities.
     */
    public static HashMap<Integer, List<AreaModel>> cityListMap = new HashMap<>();
    public static HashMap<Integer, AreaModel> cityMap = new HashMap<>();
    /**
     * City id to the AreaModel list of its districts.
     */
    public static HashMap<Integer, List<AreaModel>> areaListMap = new HashMap<>();
    public static HashMap<Integer, AreaModel> areaMap = new HashMap<>();
    public static boolean isInit = false;

    /**
     * 地址初始化
     *
     * @param context
     */
    public static void init(Context context) {
        if (!isInit) {
            initJsonData(context);
            try {
                initData();
            } catch (Exception e) {
                Log.e("AddressUtil", "加载失败");
                // Returning before isInit is set lets a later init call run both loading steps
                // again.
                return;
            }
            isInit = true;
        }
    }

    private static String readeAssets(Context context, String assetsFile) {
        StringBuffer sb = new StringBuffer();
        // Reads through the class loader of the context's class, using an "assets/" prefix rather
        // than the AssetManager.
        InputStream is = context.getClass().getClassLoader().getResourceAsStream("assets/" + assetsFile);
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
            br = new BufferedReader(isr);
            String line = "";
            // Lines are joined without separators, which is harmless for JSON text.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            // On any read error the text gathered so far, possibly empty, is still returned and
            // passed on to the parser.
            e.printStackTrace();
            Log.e("AddressUtil", e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("AddressUtil", e.getMessage());
            }

        }

        return sb.toString();
    }

    private static void initJsonData(Context context) {
        try {

            Gson gson = new Gson();
            // The TypeToken keeps the List element type, so Gson builds AddressJsonModel objects
            // rather than generic maps.
            jsonModelList = gson.fromJson(readeAssets(context, "address.json"), new TypeToken<List<AddressJsonModel>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AddressUtil", e.getMessage());
        }
    }

    private static void initData() {
        // Iterating a null jsonModelList throws here, and init catches that.
        for (AddressJsonModel jsonModel : jsonModelList) {
            AreaModel areaModel = new AreaModel();
            areaModel.setId(jsonModel.getId());
            areaModel.setName(jsonModel.getName());
            provinceList.add(areaModel);
            provinceMap.put(jsonModel.getId(), areaModel);
            // This list holds AreaModel instances separate from those put into cityMap below, so
            // changing one does not change the other.
            cityListMap.put(jsonModel.getId(), cityModelListToAreaModelList(jsonModel.getCityList()));
            for (AddressJsonModel.CityModel cityModel : jsonModel.getCityList()) {
                cityMap.put(cityModel.getId(), jsonModelToAreaModel(cityModel));
                areaListMap.put(cityModel.getId(), districtModelListToAreaModelList(cityModel.getDistrictList()));
                for (AddressJsonModel.CityModel.DistrictModel districtModel : cityModel.getDistrictList()) {
                    areaMap.put(districtModel.getId(), jsonModelToAreaModel(districtModel));
                }
            }
        }
    }

    /**
     * Same mapping as the district overload; two methods are needed because CityModel and
     * DistrictModel are distinct types.
     */
    private static AreaModel jsonModelToAreaModel(AddressJsonModel.CityModel cityModel) {
        AreaModel areaModel = new AreaModel();
        areaModel.setName(cityModel.getName());
        areaModel.setId(cityModel.getId());
        return areaModel;
    }

    private static List<AreaModel> cityModelListToAreaModelList(List<AddressJsonModel.CityModel> cityModelList) {
        List<AreaModel> areaModelList = new ArrayList<>();
        for (AddressJsonModel.CityModel cityModel : cityModelList) {
            areaModelList.add(jsonModelToAreaModel(cityModel));
        }
        return areaModelList;
    }

    private static AreaModel jsonModelToAreaModel(AddressJsonModel.CityModel.DistrictModel districtModel) {
        AreaModel areaModel = new AreaModel();
        areaModel.setName(districtModel.getName());
        areaModel.setId(districtModel.getId());
        return areaModel;
    }

    private static List<AreaModel> districtModelListToAreaModelList(List<AddressJsonModel.CityModel.DistrictModel> districtModelList) {
        List<AreaModel> areaModelList = new ArrayList<>();
        for (AddressJsonModel.CityModel.DistrictModel districtModel : districtModelList) {
            areaModelList.add(jsonModelToAreaModel(districtModel));
        }
        return areaModelList;
    }

    public static String areaIdToText(Integer initPid, Integer initCid, Integer initAid) {
        // Every id must be present after init; a missing one makes get return null and getName
        // throw. Names are joined with no separator, e.g. names A, B and C give "ABC".
        String province = AddressUtil.provinceMap.get(initPid).getName();
        String city = AddressUtil.cityMap.get(initCid).getName();
        String area = AddressUtil.areaMap.get(initAid).getName();
        return province + city + area;
    }

    public static String addressModelToText(AddressModel addressModel) {
        // Same lookups and preconditions as areaIdToText, with the detailed address appended last.
        String province = AddressUtil.provinceMap.get(addressModel.getProvinceId()).getName();
        String city = AddressUtil.cityMap.get(addressModel.getCityId()).getName();
        String area = AddressUtil.areaMap.get(addressModel.getDistrictId()).getName();
        return province + city + area + addressModel.getDetailedAddress();
    }

}
