/*
 * Turns the JSON strings that ConfigDataManager stored under "base", "equipment_type",
 * "equipment", "job", "inscription" and "hero" into entity lists with Gson. Each list getter
 * re-reads and re-parses its key on every call, then refills and returns the same field instance.
 * A parse that yields nothing leaves the previous contents in place. getEquipmentsByType and
 * getHeroesByJob build grouped maps from those lists, re-parsing only when the in-memory list is
 * empty. Each grouped map starts with an "全部" entry holding every item. equipmentById is filled
 * only as a side effect of getEquipmentsByType.
 */
package com.sj4399.gamehelper.wzry.core.config.honor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.core.config.ConfigDataManager;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentTypeEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroJobEntity;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;
import com.sj4399.gamehelper.wzry.utils.HeroJobUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HonorDataHelper {
    /**
     * Each list is created once and reused, so a caller holding a returned list sees later
     * refreshes in place.
     */
    private List<BaseAttribute> baseAttributes = new ArrayList<>();
    private List<EquipmentTypeEntity> equipmentTypes = new ArrayList<>();
    private List<EquipmentEntity> equipments = new ArrayList<>();
    private List<HeroJobEntity> heroJobs = new ArrayList<>();
    private List<HeroEntity> heroes = new ArrayList<>();
    private List<InscriptionEntity> inscriptions = new ArrayList<>();

    private Map<String, List<EquipmentEntity>> equipmentsByType = new LinkedHashMap<>();
    private Map<String, EquipmentEntity> equipmentById = new LinkedHashMap<>();
    private Map<String, List<HeroEntity>> heroesByJob = new LinkedHashMap<>();

    public static HonorDataHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final HonorDataHelper INSTANCE = new HonorDataHelper();
    }

    public List<BaseAttribute> getBaseAttributes() {
        String json = ConfigDataManager.getInstance().getData("base");
        // Gson returns null for a null or empty string, so when nothing is cached the null check
        // keeps the old contents.
        List<BaseAttribute> list = new Gson().fromJson(json, new TypeToken<List<BaseAttribute>>() {
        }.getType());
        if (list != null) {
            baseAttributes.clear();
            baseAttributes.addAll(list);
        }
        return baseAttributes;
    }

    public List<EquipmentTypeEntity> getEquipmentTypes() {
        String json = ConfigDataManager.getInstance().getData("equipment_type");
        // Guarded by an emptiness check on the string instead of a null check on the parsed list.
        if (StringUtils.isNotEmpty(json)) {
            List<EquipmentTypeEntity> list = new Gson().fromJson(json, new TypeToken<List<EquipmentTypeEntity>>() {
            }.getType());
            equipmentTypes.clear();
            equipmentTypes.addAll(list);

        }
        return equipmentTypes;
    }


    public List<EquipmentEntity> getEquipments() {
        String json = ConfigDataManager.getInstance().getData("equipment");
        if (StringUtils.isNotEmpty(json)) {
            List<EquipmentEntity> list = new Gson().fromJson(json, new TypeToken<List<EquipmentEntity>>() {
            }.getType());
            equipments.clear();
            equipments.addAll(list);
        }

        return equipments;
    }

    public List<HeroJobEntity> getHeroJobs() {
        String json = ConfigDataManager.getInstance().getData("job");
        // Same pattern as getBaseAttributes: a null parse leaves heroJobs unchanged.
        List<HeroJobEntity> list = new Gson().fromJson(json, new TypeToken<List<HeroJobEntity>>() {
        }.getType());
        if (list != null) {
            heroJobs.clear();
            heroJobs.addAll(list);
        }
        return heroJobs;
    }

    public List<InscriptionEntity> getInscriptions() {
        String json = ConfigDataManager.getInstance().getData("inscription");
        List<InscriptionEntity> list = new Gson().fromJson(json, new TypeToken<List<InscriptionEntity>>() {
        }.getType());
        Logger.debug("HonorDataHelper", "xxxInscriptionEntityx===" + list);
        if (list != null) {
            inscriptions.clear();
            inscriptions.addAll(list);
        }

        return inscriptions;
    }


    public List<HeroEntity> getHeroes() {
        String json = ConfigDataManager.getInstance().getData("hero");
        List<HeroEntity> list = new Gson().fromJson(json, new TypeToken<List<HeroEntity>>() {
        }.getType());
        if (list != null) {
            heroes.clear();
            heroes.addAll(list);
        }
        return heroes;
    }

    public Map<String, List<EquipmentEntity>> getEquipmentsByType() {
        // Reuses already parsed types and re-reads the cache only while the list is still empty,
        // so later cache updates are not picked up here once data is loaded.
        List<EquipmentTypeEntity> types = equipmentTypes;
        if (types.isEmpty()) {
            types = getEquipmentTypes();
        }
        List<EquipmentEntity> equipments = this.equipments;
        if (equipments.isEmpty()) {
            equipments = getEquipments();
        }
        // If either list is still empty, the maps from the previous call are returned unchanged;
        // on a first call that means an empty map.
        if (!types.isEmpty() && !equipments.isEmpty()) {
            equipmentsByType.clear();
            equipmentById.clear();
            // Inserted first into a LinkedHashMap, so "全部" is always the first key, followed by
            // the types in list order; its value is the equipment list itself, not a copy.
            equipmentsByType.put("全部", equipments);
            List<EquipmentEntity> list;
            for (EquipmentTypeEntity entity : types) {
                list = new ArrayList<>();
                for (EquipmentEntity equipmentEntity : equipments) {
                    // Example: a type with id 2 collects every equipment whose type is 2. An
                    // equipment matching no type appears only under "全部" and never gets into
                    // equipmentById.
                    if (entity.id == equipmentEntity.type) {
                        list.add(equipmentEntity);
                        equipmentById.put(String.valueOf(equipmentEntity.id), equipmentEntity);
                    }
                }
                // Types sharing a name overwrite each other's list, keeping the later one while
                // the key keeps its first position.
                equipmentsByType.put(entity.name, list);
            }
            Logger.debug("HonorDataHelper", "test:\n" + equipmentsByType.toString());
        }

        return equipmentsByType;
    }

    public Map<String, List<HeroEntity>> getHeroesByJob() {
        List<HeroJobEntity> jobs = heroJobs;
        if (jobs.isEmpty()) {
            jobs = getHeroJobs();
        }
        List<HeroEntity> heroes = this.heroes;
        if (heroes.isEmpty()) {
            heroes = getHeroes();
        }
        if (!jobs.isEmpty() && !heroes.isEmpty()) {
            // Built in a local map and swapped in afterwards, so heroesByJob is only replaced once
            // a full grouping exists.
            Map<String, List<HeroEntity>> map = new LinkedHashMap<>();
            map.put("全部", heroes);
            List<HeroEntity> list;
            for (HeroJobEntity entity : jobs) {
                list = new ArrayList<>();
                for (HeroEntity heroEntity : heroes) {
                    // job holds comma-separated job ids. A hero with "1,3" lands in the lists for
                    // job 1 and job 3, while "1, 3" would not match job 3 because of the space.
                    List<String> jobList = Arrays.asList(heroEntity.job.split(","));
                    if (jobList != null && jobList.contains(String.valueOf(entity.id))) {
                        // Sets jobNames on the shared hero object, recomputing the same value once
                        // for every job the hero matches.
                        heroEntity.jobNames = HeroJobUtils.jobNamesFromIds(heroEntity.job, jobs);
                        list.add(heroEntity);
                    }
                }
                map.put(entity.name, list);
            }
            heroesByJob.clear();
            heroesByJob.putAll(map);
            Logger.debug("HonorDataHelper", "+++:\n" + map);
        }
        return heroesByJob;
    }

    /**
     * Empty until getEquipmentsByType has run with both types and equipments available.
     */
    public Map<String, EquipmentEntity> getEquipmentById() {
        return equipmentById;
    }
}
