package com.elbetix.sxtn.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply every endpoint sends: {"status":0,"error":null,"data":…,"page":{"totalPages":N}}.
 * status 0 means success; any other status carries its message in error. data is kept as the raw
 * JsonElement so each caller parses it into its own model, and long ids keep their precision.
 */
public class ResponseModel {

    private static final Gson gson = new Gson();

    public int status;

    private String error;

    private JsonElement data;

    private Page page;

    public String getError() {
        return error;
    }

    /**
     * The payload as a plain Java value: a Map for an object, a List for an array.
     */
    public Object getData() {
        return data == null || data.isJsonNull() ? null : gson.fromJson(data, Object.class);
    }

    public <T> T toDataModel(Class<T> cls) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return gson.fromJson(data, cls);
    }

    /**
     * A null or missing payload gives an empty list.
     */
    public <T> List<T> toDataList(Class<T> cls) {
        if (data == null || !data.isJsonArray()) {
            return new ArrayList<>();
        }
        List<T> list = gson.fromJson(data, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public Page getPage() {
        return page;
    }

    @Override
    public String toString() {
        return "ResponseModel{status=" + status + ", error=" + error + ", data=" + data + ", page=" + page + "}";
    }

    public static class Page {
        private int currentPage;
        private int pageSize;
        private int totalPages;
        private int totalCount;

        public int getTotalPages() {
            return totalPages;
        }

        @Override
        public String toString() {
            return "{currentPage=" + currentPage + ", pageSize=" + pageSize + ", totalPages=" + totalPages + ", totalCount=" + totalCount + "}";
        }
    }
}
