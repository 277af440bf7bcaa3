package com.solralio.commerce.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An entity that is read from and written as the Commerce Platform's (CP) JSON.
 */
public abstract class CpToJson {

    /**
     * The entity as CP JSON.
     */
    public abstract JSONObject buildToCpJson();

    /**
     * Fills the given entity, or this one when it is null, from CP JSON, and returns it.
     */
    protected abstract <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject jsonObject,
            CPEntityType baseObject);

    /**
     * Fills baseObject from CP JSON, or a new entity of the class when baseObject is null.
     */
    public static <CPEntityType extends CpToJson> CPEntityType buildFromCpJson(JSONObject jsonObject,
            Class<CPEntityType> entityClass, CPEntityType baseObject) {
        CPEntityType entity = baseObject;
        if (entity == null) {
            try {
                entity = entityClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(entityClass.getName() + " can not be created", e);
            }
        }
        return entity.buildFromCpJson(jsonObject, entity);
    }

    /**
     * The entities as a CP JSON array.
     */
    static JSONArray buildToCpJsonArray(List<? extends CpToJson> entities) {
        final JSONArray array = new JSONArray();
        for (CpToJson entity : entities) {
            array.put(entity.buildToCpJson());
        }
        return array;
    }

    /**
     * New entities of the class from the objects of a CP JSON array; none for no array.
     */
    static <CPEntityType extends CpToJson> List<CPEntityType> buildFromCpJsonArray(JSONArray array,
            Class<CPEntityType> entityClass) {
        final List<CPEntityType> entities = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            final JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                entities.add(buildFromCpJson(jsonObject, entityClass, null));
            }
        }
        return entities;
    }
}
