package org.fenlario.core.db;

import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;

// Stand-in for the host management server: only what the SNS module calls.
// Each call is one transaction of its own on the JPA EntityManagerFactory.
public class DatabaseFacade {
    private static EntityManagerFactory emf;

    @Autowired
    public void setEntityManagerFactory(EntityManagerFactory factory) {
        emf = factory;
    }

    public static <T> T tx(Function<EntityManager, T> work) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            T result = work.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public <T> T persist(T vo) {
        return tx(em -> {
            em.persist(vo);
            return vo;
        });
    }

    public <T> T findByUuid(String uuid, Class<T> type) {
        return tx(em -> em.find(type, uuid));
    }

    public <T> T updateAndRefresh(T vo) {
        return tx(em -> em.merge(vo));
    }

    public void remove(Object vo) {
        tx(em -> {
            em.remove(em.merge(vo));
            return null;
        });
    }

    public void removeByPrimaryKey(Object key, Class<?> type) {
        tx(em -> {
            Object vo = em.find(type, key);
            if (vo != null) {
                em.remove(vo);
            }
            return null;
        });
    }
}
