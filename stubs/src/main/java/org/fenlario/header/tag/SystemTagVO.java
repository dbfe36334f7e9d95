package org.fenlario.header.tag;

import javax.persistence.Entity;

// Stand-in for the host management server: only what the SNS module calls.
@Entity
public class SystemTagVO extends TagAO {
}
