package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Tuple;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

// Stand-in for the host management server: only what the SNS module calls.
// A query on one entity: equal conditions joined by and, optionally selecting some columns.
public class Q {
    private final Class<?> entity;
    private final List<SingularAttribute> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private List<SingularAttribute> selects = new ArrayList<>();

    private Q(Class<?> entity) {
        this.entity = entity;
    }

    public static Q New(Class<?> entity) {
        return new Q(entity);
    }

    public Q eq(SingularAttribute field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public Q select(SingularAttribute... columns) {
        selects = Arrays.asList(columns);
        return this;
    }

    public <T> List<T> list() {
        return DatabaseFacade.tx(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery query = selects.isEmpty() ? cb.createQuery(entity) : cb.createTupleQuery();
            Root root = query.from(entity);
            if (!selects.isEmpty()) {
                query.multiselect(selects.stream().map(s -> root.get(s.getName())).toArray(Path[]::new));
            }
            for (int i = 0; i < fields.size(); i++) {
                Path path = root.get(fields.get(i).getName());
                query.where(cb.and(query.getRestriction() == null ? cb.conjunction() : query.getRestriction(),
                        values.get(i) == null ? cb.isNull(path) : cb.equal(path, values.get(i))));
            }
            return em.createQuery(query).getResultList();
        });
    }

    public <T> T find() {
        List<T> result = list();
        return result.isEmpty() ? null : result.get(0);
    }

    public Tuple findTuple() {
        return find();
    }

    public boolean isExists() {
        return !list().isEmpty();
    }
}
